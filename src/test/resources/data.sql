INSERT INTO `user` VALUES
('ohtwbdzdbqvbrlwl', '董事长', NULL, 'w1', NULL),
('vp', '副总', 'ohtwbdzdbqvbrlwl', 'w1', 'p1'),
('dir', '总监', 'vp', 'w1', NULL),
('mgr', '经理', 'dir', 'w1', NULL),
('emp', '员工', 'mgr', 'w1', NULL),
('cfo', '财务总监', 'ohtwbdzdbqvbrlwl', 'w1', NULL),
('acc', '会计', 'cfo', 'w1', NULL),
('csh', '出纳', NULL, 'w1', NULL),
('lw', '法务', NULL, 'w1', NULL),
('tk', '行政', NULL, 'w1', NULL),
('hrx', '人事', NULL, 'w1', NULL),
('cao', '行政总监', NULL, 'w1', 'jeeybrjhq2ustyx1'),
('cho', '人事总监', NULL, 'w1', '4y2i4nqhvyroskir'),
('nobody', '无名', 'mgr', 'w2', NULL);
INSERT INTO company VALUES ('ca', 'csh', 'acc', 'tk', 'lw'), ('cb', 'lw', 'cfo', 'csh', 'tk'), ('cx', NULL, 'acc', 'tk', 'lw');
INSERT INTO work_address VALUES ('w1', 'tk'), ('w2', NULL);
INSERT INTO `position` VALUES ('p1', '副总裁');
INSERT INTO workflow_setting (wfid, type, company_idx, carbon_copy, is_ext, is_add_position) VALUES
('all', 'self', 0, 0, 0, 0),
('all', 'superior', 0, 1, 0, 0),
('all', 'superior', 0, 0, 1, 1),
('all', 'finance', 1, 0, 1, 0),
('all', 'cashier', 0, 0, 0, 0),
('all', 'law', 1, 0, 0, 0),
('all', 'assets', 0, 0, 0, 0),
('all', 'hr', 0, 0, 0, 0),
('all', 'attendancer', 0, 0, 0, 0),
('all', 'cao', 0, 0, 0, 0),
('all', 'hr_countersign', 0, 0, 0, 0),
('all', 'administration_countersign', 0, 0, 0, 0),
('all', 'ceo', 0, 0, 0, 0),
('sup', 'superior', 0, 0, 0, 0),
('cc', 'superior', 0, 1, 0, 0);
