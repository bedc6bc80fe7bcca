/*
 * Business unit record; it adds no fields to the inherited org keys.
 */
package taltebex.orgchart.service.vo;

public class BizVO extends OrgVO {
}
