-- Loads the database stand-in's schema and start-up rows. isf.db.properties runs it on every
-- connection (H2 INIT), so each script may run again on an existing database.
RUNSCRIPT FROM 'classpath:schema/isf.sql';
RUNSCRIPT FROM 'classpath:schema/gcqs.sql';
RUNSCRIPT FROM 'classpath:schema/tables.sql';
RUNSCRIPT FROM 'classpath:schema/seed.sql';
