/*
 * Declares an empty interface named oracle with no members.
 */
package taltebex.orgchart.dao;

public interface oracle {}
