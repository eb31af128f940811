CREATE TABLE user_data (name TEXT PRIMARY KEY, value INTEGER NOT NULL DEFAULT 0);
INSERT INTO user_data (name, value) VALUES
('Dracoins', 100),
('Halve It', 0),
('Premium', 0);
CREATE TABLE episode (category_id INTEGER PRIMARY KEY, name TEXT NOT NULL, levels TEXT NOT NULL, current_level INTEGER NOT NULL, last_played_level INTEGER NOT NULL DEFAULT 0, stars TEXT NOT NULL, score TEXT NOT NULL, status TEXT NOT NULL);
INSERT INTO episode (category_id, name, levels, current_level, last_played_level, stars, score, status) VALUES
(1, 'Episode 1', '1-40', 1, 0, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0', '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0', 'levelOpen'),
(2, 'Episode 2', '41-80', 41, 0, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0', '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0', 'levelClose');
CREATE TABLE edubank (id INTEGER, datatype TEXT, name TEXT, image TEXT, status INTEGER);
