-- taltebex orgchart schema (Oracle, H2 in Oracle mode runs it too). All seqs are strings, a top department's parent_dept_seq is '0'.
-- path: the dept seqs from the top department to the dept joined by '|', path_name: the names joined the same way.
CREATE SEQUENCE org_seq START WITH 1000;

CREATE TABLE org_group (
	group_seq VARCHAR2(32) PRIMARY KEY,
	group_name VARCHAR2(100)
);
CREATE TABLE org_group_path (
	group_seq VARCHAR2(32) NOT NULL,
	path_seq VARCHAR2(32) NOT NULL,
	os_type VARCHAR2(10) NOT NULL,
	path_name VARCHAR2(100),
	PRIMARY KEY (group_seq, path_seq, os_type)
);
CREATE TABLE org_comp (
	comp_seq VARCHAR2(32) PRIMARY KEY,
	group_seq VARCHAR2(32) NOT NULL,
	grouping_seq VARCHAR2(32),
	email_domain VARCHAR2(100)
);
CREATE TABLE org_comp_multi (
	comp_seq VARCHAR2(32) NOT NULL,
	lang_code VARCHAR2(5) NOT NULL,
	comp_name VARCHAR2(100),
	PRIMARY KEY (comp_seq, lang_code)
);
CREATE TABLE org_biz (
	biz_seq VARCHAR2(32) PRIMARY KEY,
	group_seq VARCHAR2(32) NOT NULL,
	comp_seq VARCHAR2(32) NOT NULL
);
CREATE TABLE org_biz_multi (
	biz_seq VARCHAR2(32) NOT NULL,
	lang_code VARCHAR2(5) NOT NULL,
	biz_name VARCHAR2(100),
	PRIMARY KEY (biz_seq, lang_code)
);
CREATE TABLE org_dept (
	dept_seq VARCHAR2(32) PRIMARY KEY,
	group_seq VARCHAR2(32) NOT NULL,
	comp_seq VARCHAR2(32) NOT NULL,
	biz_seq VARCHAR2(32),
	parent_dept_seq VARCHAR2(32) NOT NULL,
	path VARCHAR2(1000) NOT NULL,
	dept_level NUMBER(5) NOT NULL,
	ptype CHAR(1) DEFAULT 'N' NOT NULL
);
CREATE TABLE org_dept_multi (
	dept_seq VARCHAR2(32) NOT NULL,
	lang_code VARCHAR2(5) NOT NULL,
	dept_name VARCHAR2(100),
	path_name VARCHAR2(2000),
	PRIMARY KEY (dept_seq, lang_code)
);
CREATE TABLE org_emp (
	emp_seq VARCHAR2(32) PRIMARY KEY,
	group_seq VARCHAR2(32) NOT NULL,
	login_id VARCHAR2(100) NOT NULL,
	login_passwd VARCHAR2(100),
	appr_passwd VARCHAR2(100),
	pay_passwd VARCHAR2(100),
	email_addr VARCHAR2(200),
	resign_yn CHAR(1) DEFAULT 'N' NOT NULL,
	UNIQUE (group_seq, login_id)
);
CREATE TABLE org_emp_multi (
	emp_seq VARCHAR2(32) NOT NULL,
	lang_code VARCHAR2(5) NOT NULL,
	emp_name VARCHAR2(100),
	PRIMARY KEY (emp_seq, lang_code)
);
CREATE TABLE org_emp_dept (
	emp_seq VARCHAR2(32) NOT NULL,
	dept_seq VARCHAR2(32) NOT NULL,
	use_yn CHAR(1) DEFAULT 'Y' NOT NULL,
	PRIMARY KEY (emp_seq, dept_seq)
);
CREATE TABLE org_emp_dept_multi (
	emp_seq VARCHAR2(32) NOT NULL,
	dept_seq VARCHAR2(32) NOT NULL,
	lang_code VARCHAR2(5) NOT NULL,
	position_name VARCHAR2(100),
	PRIMARY KEY (emp_seq, dept_seq, lang_code)
);
CREATE TABLE org_absence (
	absence_seq VARCHAR2(32) PRIMARY KEY,
	emp_seq VARCHAR2(32) NOT NULL,
	start_date CHAR(8) NOT NULL,
	end_date CHAR(8) NOT NULL,
	reason VARCHAR2(200)
);
CREATE TABLE org_absence_proxy (
	absence_seq VARCHAR2(32) NOT NULL,
	proxy_emp_seq VARCHAR2(32) NOT NULL,
	PRIMARY KEY (absence_seq, proxy_emp_seq)
);
CREATE TABLE common_code (
	GROUP_SEQ VARCHAR2(32) NOT NULL,
	CODE_ID VARCHAR2(32) NOT NULL,
	CODE VARCHAR2(32) NOT NULL,
	CODE_KR VARCHAR2(100),
	CODE_EN VARCHAR2(100),
	CODE_JP VARCHAR2(100),
	CODE_CN VARCHAR2(100),
	CODE_DC VARCHAR2(200),
	IS_CHILD CHAR(1) DEFAULT 'N' NOT NULL,
	PRIMARY KEY (GROUP_SEQ, CODE_ID, CODE)
);
CREATE TABLE option_value (
	GROUP_SEQ VARCHAR2(32) NOT NULL,
	MODULE_TP VARCHAR2(10) NOT NULL,
	CO_ID VARCHAR2(32) NOT NULL,
	OPTION_ID VARCHAR2(32) NOT NULL,
	OPTION_VALUE VARCHAR2(200),
	PRIMARY KEY (GROUP_SEQ, MODULE_TP, CO_ID, OPTION_ID)
);
