/*
 * Declares an empty interface named mariadb with no members.
 */
package taltebex.orgchart.dao;

public interface mariadb {}
