package com.cydenex.ocen.man.maint_predic.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaDef;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Proporciona los servicios de negocio que rigen sobre las alertas (plantillas
 * de alertas) sobre los par&aacute;metros de los instrumentos.
 */

public class CenManPrdTemplateAlertsHelper {

   /* ============= Constantes correspondientes a códigos de error ============= */
   private static final String CEN_ERR_OPERATING_DB       = "ErrorWhileOperatingDatabase";
   private static final String CEN_ERR_OPERATING_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";
   private static final String CEN_ERR_CORRUPT_DATA       = "CorruptedData";
   private static final String CEN_ERR_EXECUTING_METHOD   = "ErrorWhileExecutingMethod";
   private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
   private static final String CEN_ERR_REGISTER_EXISTS    = "RegisterWasCreated";
	private static final String CEN_ERR_REGISTER_MODIFIED = "RegisterWasModified";
	private static final String CEN_ERR_ALERTS_EXIST = "CantMakeActionAlertsFound";
	private static final String CEN_ERR_DELETE = "Delete";
	private static final String CEN_ERR_MODIFY = "Update";

   /* Constantes para acceso a tablas de códigos */
   private static final long _REF_COD_PARAM_ACTION_FOR_TEXT = 88L;

   /**
    * These values are matched against the action code read from reference parameter 88. A value of
    * 1 rejects a text already present in CENMAN_PRD_ALARMA_DEF, and 0 stores the text as is.
    */
   private static final int _DUPLICATION_FORBIDDEN = 1; 
   private static final int _DUPLICATION_ALLOWED = 0;
   
   /* Constantes para definición de si una alerta está activa o no */
   private static final String _ACTIVE = "S";         /* La alerta está activa */
	private static final String _INACTIVE = "N";       /* La alerta no está activa */

   /*Relativo al bundle para obtener los mensajes*/
   private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";

   /**
    * Este m&eacute;todo se utiliza para recuperar, de acuerdo a los datos
    * de filtrado almacenados en el objeto CenManPrdAlertsFilterListData, las plantillas de
    * alertas editadas.
    *
    * @param stHeader - cabecera con datos adicionales de la llamada
    * @param stAlertsFilter - datos que van a permitir el filtrado del listado de plantillas
    * 	de alertas que se mostrar&aacute;n
    * @param errorBundle - bundle con los mensajes de error
    * @return result - resultado devuelto por la BBDD, que contiene las plantillas
    *	de alertas correspondiente  la configuraci&oacute;n de filtrado enviada
    * @exception CenBusinessRuleException - si los datos de filtrado son incorrectos o
    *					se produce un error al operar con la BDD.
    * @exception InvalidResult -	si el resultado de la
    * 						b&uacute;squeda arrojada por la BD no corresponde con un resultado
    * 						v&aacute;lido.
    */

   public static ResultDBQueryDOMImpl getPrdMaintenanceTemplateAlerts(CenRqHeaderData stHeader,
                                                                       CenManPrdAlertsFilterListData stAlertsFilter,
                                                                       ResourceBundle errorBundle) 
                                                      throws CenBusinessRuleException, InvalidResult {
     
      /* Variable donde se almacenará la query a ejecutar */
      String szQuery = null;
      
      /* Variables de iteración y elementos necesarios para poder ejecutar el listado */
      ResultDBQueryDOMImpl result = null;
      
      /* Variable para log de Log4J */
      Log logInstance = null;
      
      logInstance = Log.getInstance();
      
      /* Se debe construir primeramente llamada a la query que devolverá el resultado en XML,
         de manera que ésta pueda ser ejecutada por el Connection correspondiente y los datos
         ser devueltos en XML */

      szQuery = getSearchTemplateAlertsQuery(stHeader, stAlertsFilter, errorBundle);

      /* Se intenta obtener el resultado */
      try {
         result = DynamicQueryObject.executeSentence(stHeader.getConn(), szQuery, false);
      } catch (SQLException sqle) {
         // SQL errors and business errors from the query engine are reported alike, with code -100
         // and the ErrorWhileOperatingDatabase message.
         throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB, 
                                                                   ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));

      } catch (BusinessRuleException e) {
         throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                                                                  ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
      }
      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                              + "]: Resultado obtenido");
      
     return result;
   }

   /**
    * Devuelve la query que se deberá ejecutar para obtener las alertas (plantillas
    * de alertas) atendiendo a los criterios especificados por el objeto CenManPrdAlertsFilterListData.
    *
    * @param stHeader Información de cabecera pasada junto con la petición.
    * @param stAlertsFilter Filtro de alertas seleccionadas.
    * @param errorBundle Bundle con los mensajes de error.
    * @return String con la SQL de búsqueda de alertas (plantillas de esas alertas).
    */
   private static String getSearchTemplateAlertsQuery(CenRqHeaderData stHeader,
                                                       CenManPrdAlertsFilterListData stAlertsFilter, 
                                                       ResourceBundle errorBundle) throws CenBusinessRuleException {
     
      String szSearchParameter = null, szMeasureAllocation = null, szTableColumn = null;
      
      boolean bParamObtained = false, bChildFlag = false, bElmntCode = true, bMedsFilter = false;
      // Every piece added to szWhereMeds must end in "AND \n", because the inner WHERE always
      // continues with "md.COD_MEDIDA = md.COD_MEDIDA". Every piece added to szWhereAlerts must
      // start with "AND", because it is appended after the final join condition. With no filters
      // both stay empty and the query keeps only the fixed joins.
      String szWhereMeds = null, szWhereAlerts = null, szQuery = null, szConnectByQuery = null,
             szSpecialAllocQuery = null, szMedsQuery =null; 

      /* Para transformación de los formatos de las fechas obtenidas */
      SimpleDateFormat fmtQueryTimestamp = null;
      
      /* Variable para log de Log4J */
      Log logInstance = null;
      
      /* "Inicializamos variables" */
      szWhereMeds = "";
      // These start as empty strings rather than null because they are concatenated straight into
      // the SQL. Left null, Java would write the text "null" into the query whenever a branch
      // never sets them.
      szWhereAlerts = "";
      szConnectByQuery = "";
      szSpecialAllocQuery = "";
      fmtQueryTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      
      logInstance = Log.getInstance();
      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                              + "]: Comienzo del método getSearchTemplateAlertsQuery");
    
      try {

         /* Preguntamos si se debe filtrar por las alertas de ubicaciones
            hijas de la ubicación especificada */
         if (!stAlertsFilter.getInstrumentChildIsNull()) {
           
            szSearchParameter = stAlertsFilter.getInstrumentChild();
            // The child flag must be read here, before szSearchParameter is reused for the
            // instrument type below. Only "S", ignoring surrounding spaces, enables the hierarchy
            // search; any other value leaves it off.
            bChildFlag = szSearchParameter.trim().equals(_ACTIVE);

         }

         /* Si nos dicen que vamos a filtrar por un instrumento,
            tipo de instrumento o medida relacionada con un instrumento, entonces
            tendremos que partir del listado de medidas y, posteriormente,
            relacionar los datos con las alertas que les afecte, con lo que
            la query será diferente */
         
         /* Comenzamos preguntando por la ubicación */
         bParamObtained = false;
         if (!stAlertsFilter.getCodInstrumentIsNull()) {
            // Any measure-side filter sets bMedsFilter, which has two effects. The final join to
            // the measure subquery becomes an inner join, without "(+)", so only templates tied to
            // a matching measure come back. The measure-association flag further down is also
            // ignored.
            bMedsFilter = true;
            
            // Filter values go through toSqlLiteral before being concatenated, so each one is
            // compared as a quoted string in the SQL.
            szMeasureAllocation = toSqlLiteral(stAlertsFilter.getCodInstrument());
            // The instrument type decides which column holds the instrument code, so a code sent
            // without a type is rejected as corrupt data.
            if (stAlertsFilter.getCodInstrumentTypeIsNull()) {
                  throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA,
                                                      ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
            }
            // szSearchParameter now holds the quoted type code. It serves both the lookup below
            // and the tub.COD_TIPO_UBICACION conditions.
            szSearchParameter = toSqlLiteral(stAlertsFilter.getCodInstrumentType());
            bElmntCode = true;
                     
            /* Averiguamos si el tipo se corresponde con un código de las tablas de elementos
               (ID_SECUENCIAL_ELEMENTOS) o de inventario (ID_SECUENCIAL_INVENTARIO) */
              
            szQuery =   "SELECT DECODE(COD_CLAVE,6,'ID_SECUENCIAL_ELEMENTOS',7,'ID_SECUENCIAL_INVENTARIO',NULL) \n" +
                        "  FROM CENBDT_REF_COD_PARAM \n" +
                        " WHERE COD_CLAVE IN (6,7) \n" +  /* Sólo podemos tener estos dos valores */
                        "   AND CODIGO = " + szSearchParameter;
                     
            try {
                 // Only the first row is read. Because the query limits COD_CLAVE to 6 and 7, the
                 // value can only be one of the two column names produced by the DECODE. It is
                 // later spliced into the SQL as a column name, not as a quoted literal.
                 szTableColumn = ((RegOutBD)(DynamicQueryObject.executeTempSentence(stHeader.getConn(), szQuery).get(0))).getString();
            } catch (SQLException sqle) {
               throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB, 
                                                                         ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
      
            } catch (BusinessRuleException e) {
               /* El tipo no es de elementos ni de inventario: se filtra directamente por la ubicación de la medida */
               bChildFlag = false;
               // Clearing both flags sends the code to the last branch, which filters by
               // md.ID_UBICACION alone. It also keeps the hierarchy branch from running, since
               // szTableColumn is still null on this path and that branch calls equals on it.
               bElmntCode = false;
            }
            
            // The hierarchy starts at the row whose resolved column equals the instrument code and
            // walks down through COD_FUNCIONAL_PADRE. The result covers that location and all its
            // descendants, further restricted to the given location type.
            if (bChildFlag) {
               
               /* Si el código de tipo de ubicación se corresponde con un ID_SECUENCIAL_INVENTARIO,
                  se añade también el inventario de las ubicaciones especiales de los elementos hijos */

               if (szTableColumn.equals("ID_SECUENCIAL_INVENTARIO")) {
                  // For inventory-typed locations, the hierarchy result is widened with the
                  // inventory of special locations that hang from the elements under the start
                  // node. This text goes inside the tr subquery. It therefore has to begin with
                  // UNION ALL and return one column named COD_UBICACION. UNION ALL keeps duplicate
                  // codes.
                  szSpecialAllocQuery +=  "       UNION ALL \n" +
                                          "       SELECT TO_CHAR(inv.ID_SECUENCIAL_INVENTARIO) AS COD_UBICACION \n" +
                                          "         FROM CENBDT_UBICACION_ESPECIAL esp, \n" +
                                          "              CENBDE_INVENTARIO inv, \n" +
                                          "       \t\t   (SELECT ID_SECUENCIAL_ELEMENTOS \n" +
                                          "       \t\t      FROM CENBDE_ELEMENTOS  \n" +
                                          "       \t\t     START WITH " + szTableColumn + " = " + szMeasureAllocation + "  \n" +
                                          "       \t\t   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE  \n" +
                                          "       \t\t   ) elem  \n" +
                                          "        WHERE esp.ID_SECUENCIAL_ELEMENTOS = elem.ID_SECUENCIAL_ELEMENTOS \n" +
                                          "          AND inv.COD_UBICACION_ESPECIAL  = esp.COD_UBICACION_ESPECIAL \n";

               }

               /* Vamos a construir la query para obtener la tabla con los datos referentes a la ubicación */
               szConnectByQuery =   "       (SELECT TO_CHAR(" + szTableColumn +") AS COD_UBICACION \n" +
                                    "         FROM CENBDE_ELEMENTOS \n" +
                                    "         START WITH " + szTableColumn + " = " + szMeasureAllocation + " \n" +
                                    "         CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE \n" + 
                                                 szSpecialAllocQuery +
                                    "       ) tr, \n";

               /* Incluyo el filtrado por el código del tipo de ubicación */
               szWhereMeds += "       ub.COD_UBICACION      = tr.COD_UBICACION AND \n" +
                              "       tub.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n";
            } else {

               if (bElmntCode) {
                  /* Si se va a filtrar por el propio elemento, se filtra por la ubicación
                     y por el tipo de ubicación especificados */
                  
                  szWhereMeds +=  "       ub.COD_UBICACION = " + szMeasureAllocation + " AND \n" +
                                  "       tub.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n";
   
               } else  {
                  /* Si no es elemento, entonces es algún tipo de instrumento */
                  szWhereMeds += "       md.ID_UBICACION       = " + szMeasureAllocation + " AND \n";
               }
            }
            
            // This marks that the instrument branch already handled the location, so the type-only
            // filter below is skipped. An instrument code therefore takes precedence over a bare
            // instrument type.
            bParamObtained = true;
         }

         if (!bParamObtained && !stAlertsFilter.getCodInstrumentTypeIsNull()) {
            bMedsFilter = true;
            
            /* Si no habíamos obtenido el número de ubicación, pero tenemos un tipo de datos, entonces
               filtramos los datos por ese tipo de ubicación */
            szSearchParameter = toSqlLiteral(stAlertsFilter.getCodInstrumentType());
            szWhereMeds += "       tub.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n";
         }

         /* Ahora, si nos dicen que deseamos filtrar por parámetro */
         bParamObtained = false;
         // The same precedence applies to parameters: a parameter code suppresses the
         // parameter-type filter. The flag is reset just above so the instrument result does not
         // leak into this decision.
         if (!stAlertsFilter.getCodParamIsNull()) {
            bMedsFilter = true;
            
            szSearchParameter = toSqlLiteral(stAlertsFilter.getCodParam());
            szWhereMeds += "       md.COD_PARAM          = " + szSearchParameter + " AND \n";
            
            bParamObtained = true;
         }

         /* Ahora le pasamos el filtro por tipo de parámetro */
         if (!bParamObtained && !stAlertsFilter.getCodParamTypeIsNull()) {
            bMedsFilter = true;
            
            szSearchParameter = toSqlLiteral(stAlertsFilter.getCodParamType());
            szWhereMeds += "       mp.COD_TIPO_PARAM     = " + szSearchParameter + " AND \n";
         }
         
         /* Por último, preguntamos por las demás condiciones del filtro
            para añadirlo al WHERE */
         if (!stAlertsFilter.getFlagAlertAsocIsNull()) {
            szSearchParameter = stAlertsFilter.getFlagAlertAsoc();
            // Flag "S" keeps templates that have history rows in CENMAN_PRD_ALARMA_HIS; any other
            // value keeps those with none. Example: "S" yields "AND 0 < (SELECT COUNT(1) ...)" and
            // "N" yields "AND 0 = (SELECT COUNT(1) ...)".
            szWhereAlerts += "\n   AND 0 " + (szSearchParameter.equals(_ACTIVE) ? "<" : "=") +
                             " (SELECT COUNT(1) FROM CENMAN_PRD_ALARMA_HIS WHERE COD_ALARMA = def.COD_ALARMA) ";
         }

         if (!stAlertsFilter.getFlagMeasureAsocIsNull()) {
            
            szSearchParameter = stAlertsFilter.getFlagMeasureAsoc();

            /* Sólo interesa montarlo si no nos filtraban por medidas, ya
               que en ese caso, el filtro de medidas ya contiene la condición
               sobre éstas (cuando nos filtran por medidas, evidentemente tienen que
               tener asociada una) */
            if (!bMedsFilter) {
               // With no measure-side filter, flag "S" keeps only templates whose COD_MEDIDA is
               // set. Any other value keeps only those without one and also adds "1 = 0" to the
               // inner WHERE, which empties the measure subquery. The outer join then still
               // returns each template, with every measure column null. Example: flag "N" yields
               // "def.COD_MEDIDA IS  NULL" outside and "1 = 0 AND" inside.
               szWhereAlerts += "\n   AND def.COD_MEDIDA IS " + (szSearchParameter.equals(_ACTIVE) ? "NOT " : "") + " NULL ";
               szWhereMeds += (szSearchParameter.equals(_ACTIVE) ? "" : " 1 = 0 AND \n");
            }
         }

         /* "Preparamos la query" */
         
         szQuery =   "SELECT def.COD_ALARMA         AS COD_ALARM,            \n" +
                     "       def.COD_MEDIDA         AS COD_MEASURE,          \n" +
                     "       med.DES_MEDIDA         AS DESC_MEASURE,         \n" +
                     "       def.CRITICIDAD         AS CRITICIDAD,           \n" +
                     "       med.COD_TIPO_UBICACION AS COD_TYPE_INSTRUMENT,  \n" +
                     "       med.DES_TIPO_UBICACION AS DESC_TYPE_INSTRUMENT, \n" +
                     "       med.COD_UBICACION      AS COD_INSTRUMENT,       \n" +
                     "       med.DES_UBICACION      AS DESC_INSTRUMENT,      \n" +
                     "       med.COD_TIPO_PARAM     AS COD_TYPE_PARAM,       \n" +
                     "       med.DES_TIPO_PARAM     AS DESC_TYPE_PARAM,      \n" +
                     "       med.COD_PARAM          AS COD_PARAM,            \n" +
                     "       med.DES_PARAM          AS DESC_PARAM,           \n" +
                     "       def.TEXTO_ALARMA       AS TEXT_ALARM,           \n" +
                     "       def.COD_FOR            AS COD_FOR,              \n" +
                     "       (SELECT DES_FOR FROM CENBDT_FOR WHERE COD_FOR = def.COD_FOR) AS DESC_FOR, \n" +
                     "       def.OPTIMIST_LOCK      AS OPTIMIST_LOCK         \n" +
                     " FROM  (SELECT md.COD_MEDIDA,         \n" +
                     "               md.DES_MEDIDA,         \n" +
                     "               tub.COD_TIPO_UBICACION, \n" +
                     "               tub.DES_TIPO_UBICACION, \n" +
                     "               ub.COD_UBICACION,      \n" +
                     "               ub.DES_UBICACION,      \n" +
                     "               tp.COD_TIPO_PARAM,     \n" +
                     "               tp.DES_TIPO_PARAM,     \n" +
                     "               md.COD_PARAM,          \n" +
                     "               mp.DES_PARAM           \n" +
                     "          FROM  \n" + szConnectByQuery +
                                         "               CENBDM_MEDIDAS md, cenbdm_medidas_param mp, cenbdm_ubicacion ub, cenbdm_medidas_tipo_param tp, \n" +
                                         "\t\t\t\tcenbdm_tipo_ubicacion tub \n" +
                                         "         WHERE \n" +
                                         szWhereMeds +
                                         "               md.COD_MEDIDA         = md.COD_MEDIDA \n" +
                                         "\t\t\t\tAND md.cod_param = mp.cod_param \n"+
                                         "\t\t\t    AND md.id_ubicacion = ub.id_ubicacion \n"+
                                         "\t\t\t\tAND mp.cod_tipo_param = tp.cod_tipo_param \n"+
                                         "\t\t\t\tAND ub.cod_tipo_ubicacion = tub.cod_tipo_ubicacion \n"+
                                         "       ) med, \n" +
                     "       CENMAN_PRD_ALARMA_DEF def  \n" +
                     " WHERE def.COD_ALARMA         = def.COD_ALARMA \n" +
                     "   AND def.COD_MEDIDA         = med.COD_MEDIDA" + (bMedsFilter ? "" : "(+)") + szWhereAlerts;
                    

      } catch (CenBusinessRuleException e) {
            // The error is rethrown unchanged so the corrupt-data error raised above keeps its own
            // code and message. Otherwise the next handler would turn it into the database error.
            throw e ;
      } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                                                                      ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
      }

      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
            + "]: Query construida, vamos a ejecutarla");
      
      return szQuery;
   }

   /**
    * Devuelve el valor indicado como literal de cadena SQL.
    *
    * @param szValue Valor a convertir.
    * @return Literal SQL entre comillas simples.
    */
   private static String toSqlLiteral(String szValue) {
      // Each single quote is doubled and the value is wrapped in quotes, so it stays a single SQL
      // string literal. Example: a'b becomes 'a''b'. Callers only pass values whose IsNull check
      // has returned false.
      return "'" + szValue.replace("'", "''") + "'";
   }
   
   /**
    * Este m&eacute;todo se utiliza para insertar o modificar una plantilla de alerta sobre los 
    * datos de un par&aacute;metro.
    *
    * @param conn - conexi&oacute;n ya creada a la BDD
    * @param stHeader - cabecera con datos adicionales de la llamada
    * @param stTemplateAlert - datos de la plantilla de alerta que va a ser
    * 					insertada o modificada
    * @param szMethod - m&eacute;todo que ha llamado a esta inserci&oacute;n o
    * 				modificaci&oacute;n.
    * @param errorBundle - bundle con los mensajes de error
    * @return CenManPrdTemplateAlertsData - la plantilla de alerta que se ha
    * 				insertado o modificado
    * @exception CenBusinessRuleException - si los datos son incorrectos, el registro ha sido
    *					modificado, tiene alertas asociadas o se produce un error al operar con la BDD.
    */
   
   public static CenManPrdTemplateAlertsData updatePrdMaintenanceTemplateAlerts(Connection conn,
                                                                                 CenRqHeaderData stHeader,
                                                                                 CenManPrdTemplateAlertsData stTemplateAlert,
                                                                                 String szMethod,
                                                                                 ResourceBundle errorBundle) 
                                                                           throws CenBusinessRuleException {

	  /* Variables útiles para operaciones de inserción o modificación sobre las plantillas */
	  String szTextAlarm = null;
	  CenmanPrdAlarmaDef rowTemplateAlert = null;
	  Vector vFoundRows = null;
	  boolean bNew = false;
	  int iActionCode = 0;
	  String szWhere = null;
      
	  /* Variable para log de Log4J */
	  Log logInstance = null;
      
	  logInstance = Log.getInstance();
	  logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
	                          + "]: Comienzo del método updatePrdMaintenanceTemplateAlerts");

	  /* Intentamos realizar las operaciones de inserción o modificación en BDD */
	  try {
         /* Se deberá hallar en primer lugar si se deberá insertar un nuevo registro
            o modificar uno ya existente. Lo determinamos en función del código de
            la alerta. Si no está asignado, entonces será un insert. */
         if (stTemplateAlert.getCodAlarm() == 0)
           bNew = true;

         /* Si no es una tarea de inserción, entonces debe venir relleno
            el lock optimista */
         if (!bNew && stTemplateAlert.getOptimistLock() == 0)
            throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, 
                                                ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
      
         // A zero alarm code means a new template. Any other code must match an existing row whose
         // lock equals the one sent, or the call fails with RegisterWasModified.
         if (bNew) {
            rowTemplateAlert = new CenmanPrdAlarmaDef();
            rowTemplateAlert.newId(conn);
         } else {
            /* Se obtienen los datos del registro */
        	rowTemplateAlert = CenmanPrdAlarmaDef.read(stHeader.getConn(), 
        								 					  stTemplateAlert.getCodAlarm());
                       
            /* Se evalua si el registro ha sido modificado, para ello se comprueba el valor de 
               su lock optimista con el obtenida por el objeto CenmanPrdAlarmaDef */
            if ( (rowTemplateAlert == null) || (rowTemplateAlert.getOptimistLock() != stTemplateAlert.getOptimistLock()) )
               throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_MODIFIED, 
                                                    ((CenManResourceBundle) errorBundle).getString(CEN_ERR_REGISTER_MODIFIED));

            //Antes de modificar una alerta, se comprueba si tiene asociada alguna alerta
            if(checkTemplateAlertModificationAllowed(stHeader, stTemplateAlert, errorBundle) == false){
            	 // The localized word for "Update" is passed as argument {0} of the
            	 // CantMakeActionAlertsFound message. The delete path passes "Delete" into the
            	 // same message.
            	 Object[] errores = {((CenManResourceBundle) errorBundle).getString(CEN_ERR_MODIFY)};
                 throw new CenBusinessRuleException(-100, CEN_ERR_ALERTS_EXIST,
                                                     MessageFormat.format(((CenManResourceBundle) errorBundle).getString(CEN_ERR_ALERTS_EXIST), errores));
     		
             }
         }
      
         /* Si nos informan el texto_alarma, entonces tenemos que actualizarlo */
         if (!stTemplateAlert.getTextAlarmIsNull()) {
            szTextAlarm = stTemplateAlert.getTextAlarm();

            /* Antes de insertar o modificar el dato, hay que preguntar el campo
               de la tabla de forzado del dato para ver si hay un forzado específico
               sobre cómo se deben realizar en estos casos las operaciones que afecten
               a este campo */
            
            try {
               // The action code comes from reference parameter 88 for the caller's language and
               // country. It is parsed as a Long, narrowed to int and compared with
               // _DUPLICATION_ALLOWED and _DUPLICATION_FORBIDDEN. A non-numeric value raises
               // NumberFormatException, which no handler in this method catches.
               iActionCode = Long.valueOf(CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(), 
                                                                                    _REF_COD_PARAM_ACTION_FOR_TEXT, 
                                                                                    stHeader.getLanguage().getLanguageCode(),
                                                                                    stHeader.getCountry().getCountryCode())).intValue();
            } catch (BusinessRuleException e) {
               throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                                                                                  ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
            }
            
            // Only codes 0 and 1 set the text. With any other code, a new template is inserted
            // without TEXTO_ALARMA and an existing one keeps its current text.
            switch (iActionCode) {
               case _DUPLICATION_ALLOWED:
                       /* Si se permite la duplicación, entonces actuamos de la forma habitual */
                       rowTemplateAlert.setTextoAlarma(szTextAlarm);

                       break;

               case _DUPLICATION_FORBIDDEN: /* Si no se permite la duplicación, entonces habrá que mirar dentro la tabla si
                                      ya existen datos con ese valor */
                       szWhere = "TEXTO_ALARMA = '" + szTextAlarm.replace("'", "''") + "'" +
                                 " AND COD_ALARMA <> " + stTemplateAlert.getCodAlarm();

                       // The text is quoted with its single quotes doubled, so the search matches
                       // the exact stored text. An empty result lets the write go ahead; any match
                       // raises RegisterWasCreated.
                       vFoundRows = CenmanPrdAlarmaDef.search(stHeader.getConn(), szWhere, "");
                       if (!vFoundRows.isEmpty()) {
                           throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_EXISTS, 
                                                               ((CenManResourceBundle) errorBundle).getString(CEN_ERR_REGISTER_EXISTS));
                       
                       }
                       
                       rowTemplateAlert.setTextoAlarma(szTextAlarm);
                       break;
                       
               /* En el resto de los casos no se modifica el texto */
            }
         }
         logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
		                          + "]: Registro validado y texto insertado");
         /* Ahora, se deberán actualizar todos los campos del registro adecuados */
         if (!stTemplateAlert.getCodMeasureIsNull())
            rowTemplateAlert.setCodMedida(stTemplateAlert.getCodMeasure());

         if (!stTemplateAlert.getCodForIsNull()) {
            rowTemplateAlert.setCodFor(stTemplateAlert.getCodFor());
         }


         /* La criticidad se actualiza si no es nula */
         if (!stTemplateAlert.getCriticidadIsNull())
            rowTemplateAlert.setCriticidad(stTemplateAlert.getCriticidad());

         // These audit fields are set on both insert and update: the current time, the user id as
         // text, and szMethod as the program that made the change.
         rowTemplateAlert.setFecHorActExtended(new Date(System.currentTimeMillis())); // Poner fecha actual
         rowTemplateAlert.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
         rowTemplateAlert.setProgramaAct(szMethod);

         if (bNew) { /* Tenemos que insertar los datos de la nueva plantilla */
            
            /* Antes de realizar la inserción, forzaremos el campo ACTIVO a 'S', y no lo
               conservaremos de stTemplateAlert */
            rowTemplateAlert.setActivo(_ACTIVE);
            
            // The row is inserted with ACTIVO forced to "S" and the id reserved by newId when the
            // row was created.
            rowTemplateAlert.insert(stHeader.getConn());
            
            /* Una vez hemos hecho el insert, vamos a actualizar el lock
               optimista y el código de alerta devueltos por el CenManPrdTemplateAlertsData */
            stTemplateAlert.setCodAlarm(rowTemplateAlert.getCodAlarma());
            // The generated code and the row's lock are copied to the returned object. The caller
            // needs them for a later update or delete, since both require a matching lock.
            stTemplateAlert.setOptimistLock(rowTemplateAlert.getOptimistLock());

         } else {       /* Tenemos que modificar la plantilla ya existente */
            // Only the insert path copies the new lock back into stTemplateAlert. After an update,
            // the returned object still carries the lock the caller sent.
            rowTemplateAlert.update(stHeader.getConn());
         }
     } catch (GcgcCorruptedRegisterException e) {
         
         throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                                                                   ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));

     } catch (SQLException sqle) {
         throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB, 
                                                                   ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
      }
      
      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                              + "]: Resultado obtenido");

      return stTemplateAlert;
   }

   /**
    * Este m&eacute;todo se utiliza para borrar una plantilla de alerta sobre los 
    * datos de un par&aacute;metro.
    *
    * @param stHeader - cabecera con datos adicionales de la llamada
    * @param stTemplateAlert - datos de la plantilla de alerta que va a ser
    * 					borrada
    * @param errorBundle - bundle con los mensajes de error
    * @exception CenBusinessRuleException -	si los datos son incorrectos, el registro ha sido
    *					modificado, tiene alertas asociadas o se produce un error al operar con la BDD.
    */
   
   public static void deletePrdMaintenanceTemplateAlerts(CenRqHeaderData stHeader,
                                                          CenManPrdTemplateAlertsData stTemplateAlert,
                                                          ResourceBundle errorBundle) throws CenBusinessRuleException {
      /* Variables útiles para operarar */
      CenmanPrdAlarmaDef alertPer = null;
      
      /* Variable para log de Log4J */
      Log logInstance = null;
      
      logInstance = Log.getInstance();
      
      try {
         // Delete requires both the code and the lock. Update differs: there a code of 0 means
         // insert.
         if (stTemplateAlert.getCodAlarmIsNull() || stTemplateAlert.getOptimistLockIsNull()) {
            throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, 
                                                ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
         
         }

         /* Se obtienen los datos del registro */
         alertPer = CenmanPrdAlarmaDef.read(stHeader.getConn(),new Long(stTemplateAlert.getCodAlarm()));
         
         /* Se comprueba si el registro obtenido está borrado o ha sido modificado */
         if ( (alertPer == null) || (alertPer.getOptimistLock() != stTemplateAlert.getOptimistLock()) )
            throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_MODIFIED, 
                                                ((CenManResourceBundle) errorBundle).getString(CEN_ERR_REGISTER_MODIFIED));

       //Antes de borrar una alerta, se comprueba si tiene asociada alguna alerta
         if(checkTemplateAlertModificationAllowed(stHeader, stTemplateAlert, errorBundle) == false){
         	 Object[] errores = {((CenManResourceBundle) errorBundle).getString(CEN_ERR_DELETE)};
             throw new CenBusinessRuleException(-100, CEN_ERR_ALERTS_EXIST,
                                                 MessageFormat.format(((CenManResourceBundle) errorBundle).getString(CEN_ERR_ALERTS_EXIST), errores));
  		
          }
         
         /* En este caso hacemos un borrado físico sobre la base de datos
            del registro */
         alertPer.delete(stHeader.getConn());
         
      } catch (GcgcCorruptedRegisterException e) {

         throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                                                                   ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));

      } catch (SQLException sqle) {
         throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB, 
                                                                   ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
      }
      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                              + "]: Resultado obtenido");

   }
   
   /**
    * M&eacute;todo para comprobar si se puede modificar/borrar una alerta
    * @param stHeader Información de cabecera pasada junto con la petición.
    * @param stTemplateAlert Plantilla de alerta a comprobar.
    * @param errorBundle Bundle con los mensajes de error.
    * @return true si se puede modificar/borrar false en otro caso.
    */
   private static boolean checkTemplateAlertModificationAllowed(CenRqHeaderData stHeader,
   		CenManPrdTemplateAlertsData stTemplateAlert,
   		ResourceBundle errorBundle) throws CenBusinessRuleException { 
   	
   	boolean validate = false;
   	Vector lstAlerts = new Vector();
   	CenmanPrdAlarmaHis alertPer = null;
   	
   	 /* Variable para log de Log4J */
      Log logInstance = null;
      
      logInstance = Log.getInstance();
      
      try {
      	//Buscar en la tabla CENMAN_PRD_ALARMA_HIS si el Id_alarma aparece
      	String where = "COD_ALARMA = " + stTemplateAlert.getCodAlarm();
      	// The code is numeric, so it is concatenated without quotes. A single history row with
      	// this code is enough to block both update and delete.
      	lstAlerts = CenmanPrdAlarmaHis.search(stHeader.getConn(), where, null);
      	
      	//Si no aparece se podrá modificar o borrar
      	if(lstAlerts.size() == 0){
      		validate = true;
      	} else {
      		validate = false;
      	}
      	
      } catch (SQLException sqle) {
         throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB, 
                                                                   ((CenManResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
      }
      
      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
              + "]: Resultado obtenido");
      
      return validate;
   }

}
