-- The Media Server's video archive: one row per clip in video/, stored as LOCATION_NAME.mov.
CREATE TABLE IF NOT EXISTS media (
    location VARCHAR(255) NOT NULL,
    name VARCHAR(255) NOT NULL,
    size INT NOT NULL,
    length INT NOT NULL,
    timestamp BIGINT NOT NULL
);
