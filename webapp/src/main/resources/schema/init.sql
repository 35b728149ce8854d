-- Loads the database stand-in's schema and start-up rows. isf.db.properties runs it on every
-- connection (H2 INIT), so each script may run again on an existing database.
RUNSCRIPT FROM 'classpath:schema/isf.sql';
RUNSCRIPT FROM 'classpath:schema/gcqs.sql';
RUNSCRIPT FROM 'classpath:schema/tables.sql';
RUNSCRIPT FROM 'classpath:schema/functions.sql';
RUNSCRIPT FROM 'classpath:schema/views.sql';
RUNSCRIPT FROM 'classpath:schema/seed.sql';
RUNSCRIPT FROM 'classpath:schema/seed_bdi.sql';
RUNSCRIPT FROM 'classpath:schema/seed_cencor.sql';
RUNSCRIPT FROM 'classpath:schema/seed_interfaces.sql';
RUNSCRIPT FROM 'classpath:schema/seed_cmb.sql';
RUNSCRIPT FROM 'classpath:schema/seed_emi.sql';
RUNSCRIPT FROM 'classpath:schema/seed_lab.sql';
RUNSCRIPT FROM 'classpath:schema/seed_mam.sql';
RUNSCRIPT FROM 'classpath:schema/seed_man.sql';
