-- Common codes and options of group "demo", read by test.test_2.
INSERT INTO common_code (GROUP_SEQ, CODE_ID, CODE, CODE_KR, CODE_EN, CODE_JP, CODE_CN, CODE_DC, IS_CHILD) VALUES
('demo', 'option0047', '1', '사용', 'Use', '使用', '使用', 'use', 'N'),
('demo', 'option0047', '2', '미사용', 'Not used', '未使用', '不使用', 'not used', 'N'),
('demo', 'G20101', '10', '휴가', 'Leave', '休暇', '休假', 'leave', 'Y'),
('demo', 'G20101', '20', '출장', 'Business trip', '出張', '出差', 'trip', 'Y');
INSERT INTO option_value (GROUP_SEQ, MODULE_TP, CO_ID, OPTION_ID, OPTION_VALUE) VALUES
('demo', 'EA', '6', 'ea150', '1'),
('demo', 'NP', '6', 'np100', '0');
