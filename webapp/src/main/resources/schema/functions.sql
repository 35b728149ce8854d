-- Database functions that the code's SQL calls (Oracle functions of the installation), as H2 aliases.
-- Each statement may run again on an existing database (init.sql runs on every connection).
-- The bodies are in com.cydenex.ocen.start.CenDbFunctions (webapp/src/main/java).
-- For the Oracle stand-in (isf.db.OracleSqlForms): Oracle's MONTHS_BETWEEN, which H2 lacks (BDI-14), and the functions
-- the rewrite gives: Oracle's TRUNC of a date to a format (TRUNC(date, fmt), TRUNC(?, ?)), and the maintenance groups
-- of every element, for TABLE(CAST(CENMAN_F_GET_MAINT_GROUP(x) AS ...)) where x reads the enclosing row
CREATE ALIAS IF NOT EXISTS MONTHS_BETWEEN FOR "com.cydenex.ocen.start.CenDbFunctions.monthsBetween";
CREATE ALIAS IF NOT EXISTS ORA_TRUNC_DATE FOR "com.cydenex.ocen.start.CenDbFunctions.oraTruncDate";
CREATE ALIAS IF NOT EXISTS CENMAN_F_GET_MAINT_GROUP_ALL FOR "com.cydenex.ocen.start.CenDbFunctions.getMaintGroupAll";
CREATE ALIAS IF NOT EXISTS CENBDT_TRASLATE_VIEWID FOR "com.cydenex.ocen.start.CenDbFunctions.traslateViewId";
CREATE ALIAS IF NOT EXISTS CENBDT_TRASLATE_TEXT FOR "com.cydenex.ocen.start.CenDbFunctions.traslateText";
-- The text of a formula in a language (the formulation query, BDI-11)
CREATE ALIAS IF NOT EXISTS CENBDT_F_GET_FOR_DES_IDI_STR FOR "com.cydenex.ocen.start.CenDbFunctions.formulaText";
CREATE ALIAS IF NOT EXISTS CENBDT_F_SRV_TO_USR_DATE FOR "com.cydenex.ocen.start.CenDbFunctions.srvToUsrDate";
CREATE ALIAS IF NOT EXISTS CENBDT_F_SRV_TO_USR_DATE_C FOR "com.cydenex.ocen.start.CenDbFunctions.srvToUsrDateC";
CREATE ALIAS IF NOT EXISTS CENBDT_F_SRV_TO_USR_DATE_LIST FOR "com.cydenex.ocen.start.CenDbFunctions.srvToUsrDateList";
CREATE ALIAS IF NOT EXISTS CENBDT_F_USR_TO_SRV_DATE FOR "com.cydenex.ocen.start.CenDbFunctions.usrToSrvDate";
CREATE ALIAS IF NOT EXISTS CENBDT_F_ZONA_TO_SRV_DATE FOR "com.cydenex.ocen.start.CenDbFunctions.zonaToSrvDate";
CREATE ALIAS IF NOT EXISTS CENBDT_F_SRV_TO_ZONA_DATE FOR "com.cydenex.ocen.start.CenDbFunctions.srvToZonaDate";
CREATE ALIAS IF NOT EXISTS CENBDT_F_HORA_PROCESO_MTZ FOR "com.cydenex.ocen.start.CenDbFunctions.horaProcesoMtz";
CREATE ALIAS IF NOT EXISTS CENBDT_F_HORA_INTERF_MTZ FOR "com.cydenex.ocen.start.CenDbFunctions.horaInterfMtz";
CREATE ALIAS IF NOT EXISTS CENBDT_F_HORA_EJEC_MTZ FOR "com.cydenex.ocen.start.CenDbFunctions.horaEjecMtz";
CREATE ALIAS IF NOT EXISTS CENBDM_F_MESAGRCODE FOR "com.cydenex.ocen.start.CenDbFunctions.mesAgrCode";
CREATE ALIAS IF NOT EXISTS CENBDM_F_AJUSTE_HORAS FOR "com.cydenex.ocen.start.CenDbFunctions.ajusteHoras";
CREATE ALIAS IF NOT EXISTS CENBDT_F_GET_DIR_PATH FOR "com.cydenex.ocen.start.CenDbFunctions.getDirPath";
CREATE ALIAS IF NOT EXISTS CENBDT_F_ES_CAMBIO_DST FOR "com.cydenex.ocen.start.CenDbFunctions.esCambioDst";
-- Oracle builtin that H2 lacks, in the one-argument form of the SQL (BDI-12 hourly query)
CREATE ALIAS IF NOT EXISTS TO_NUMBER FOR "com.cydenex.ocen.start.CenDbFunctions.toNumber";
-- The valid date in a time zone and its inverse (readings acquisition), the month partition bound of the
-- readings (BDI-12), the maintenance groups of an element (read as a row source)
CREATE ALIAS IF NOT EXISTS CENBDT_F_GET_FECHA_VALIDA_MTZ FOR "com.cydenex.ocen.start.CenDbFunctions.getFechaValidaMtz";
CREATE ALIAS IF NOT EXISTS CENBDT_F_GET_FECHA_INVALID_MTZ FOR "com.cydenex.ocen.start.CenDbFunctions.getFechaInvalidMtz";
CREATE ALIAS IF NOT EXISTS CENBDM_F_MESAGR FOR "com.cydenex.ocen.start.CenDbFunctions.mesAgr";
CREATE ALIAS IF NOT EXISTS CENMAN_F_GET_MAINT_GROUP FOR "com.cydenex.ocen.start.CenDbFunctions.getMaintGroup";
-- Oracle's SUBSTRB (bytes), in the two-argument form of the SQL (MAN-03 mandatory fields)
CREATE ALIAS IF NOT EXISTS SUBSTRB FOR "com.cydenex.ocen.start.CenDbFunctions.substrb";
-- Oracle's DBMS_LOB.GETLENGTH (the stored reports by creation date, BDI-28)
CREATE SCHEMA IF NOT EXISTS DBMS_LOB;
CREATE ALIAS IF NOT EXISTS DBMS_LOB.GETLENGTH FOR "com.cydenex.ocen.start.CenDbFunctions.lobLength";
-- The measure functions: a date formula at a date (BDI-15's deviations, EMI's recalculation) and in a measure's
-- time zone, a reading's date in the measure's zone, a measure's value at a date and over a period (EMI-03, fuels' budget),
-- the measures of a list with readings in a period (IG exit measures)
CREATE ALIAS IF NOT EXISTS CENBDM_F_8 FOR "com.cydenex.ocen.start.CenDbFunctions.f8";
CREATE ALIAS IF NOT EXISTS CENBDM_F_8_C_MTZ FOR "com.cydenex.ocen.start.CenDbFunctions.f8CMtz";
CREATE ALIAS IF NOT EXISTS CENBDM_F_ADJUST_DATE_ZONES_C FOR "com.cydenex.ocen.start.CenDbFunctions.adjustDateZonesC";
CREATE ALIAS IF NOT EXISTS CENBDM_F_1 FOR "com.cydenex.ocen.start.CenDbFunctions.measureValue";
CREATE ALIAS IF NOT EXISTS CENBDM_F_5 FOR "com.cydenex.ocen.start.CenDbFunctions.measureAccum";
CREATE ALIAS IF NOT EXISTS CENBDM_F_NOT_NULL FOR "com.cydenex.ocen.start.CenDbFunctions.measuresNotNull";
