package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiTableViewsHelper {

	/**
	 * The defaults mean no code filter and all languages returned.
	 */
	public static class CenBdiTableViewsOpts {

		public String szCode = null;
		public boolean bFilterByLanguage = false;
		
	}
	
	/**
	 * Coge las columnas de la Tabla y los valores de esta
	 * 
	 * @param conn
	 * 		Conexión a la BD
	 * @param szTableName
	 * 		Nombre de la única tabla, si es más de una con este métodos no se podría sacar ninguna
	 * @param szCode
	 * 		Código de la tabla, para sacar la información de una única tabla
	 * @param errorBundle
	 * 		Bundle traducido con los mensajes de error
	 * @return
	 * 		Lista con la estructura de todas las columna de todas las tablas, 
	 * 		cada tabla junto todas sus columnas sacadas en una única lista
	 * @throws BusinessRuleException
	 */
	public static ArrayList getTableViews(Connection conn, String szTableName, String szCode, ResourceBundle errorBundle)
			throws BusinessRuleException{
		ArrayList lstTableNames = null;
		Log logInstance = null;
		
		lstTableNames = new ArrayList();
		logInstance = Log.getInstance();
		
		// The single name becomes a one-element list, so a non-empty szCode is applied as the code
		// filter.
		lstTableNames.add(szTableName);
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Tabla añadida a la lista");	
		
		return(getTableViews(conn, lstTableNames, szCode,errorBundle));
	} 

	/**
	 * Coge los datos de todas la tablas de la lista que se le pasa
	 * Se devuelven tanto la estructura de las tablas como sus datos.
	 * 
	 * @param conn
	 * 		Conexión a la BD
	 * @param lstTableNames
	 * 		Lista de nombres de tablas que se quieren consultar, puede ser una
	 * @param szCode
	 * 		Código de la tabla, sólo es aplicable cuando, en la lista, sólo hay una
	 * 		tabla
	 * @param errorBundle
	 * 		Bundle traducido con los mensajes de error
	 * @return
	 * 		Lista con la estructura de todas las columna de todas las tablas, 
	 * 		cada tabla junto todas sus columnas sacadas en una única lista
	 * @throws BusinessRuleException
	 */
	public static ArrayList getTableViews(Connection conn, ArrayList lstTableNames, String szCode, ResourceBundle errorBundle)
			throws BusinessRuleException{
		String szQuery = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		logInstance = Log.getInstance();
		
		szQuery = getTableViewsQuery(conn, lstTableNames, szCode, errorBundle);
		try {
			lstResult = DynamicQueryObject.executeTempSentence(conn, szQuery);
		} catch (SQLException e) {
			Object[] errores = { e.toString() };
			
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Error [" + e.toString() + "]");
			// The bundle is cast to CenBdiResourceBundle to format the message, so it must be one.
			// SQL errors surface with code -100.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase", errores));
		} catch (BusinessRuleException e) {
			throw e;
		}
		
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Resultado obtenido");	
		
		return(lstResult);
	}
	
	/**
	 * Coge los datos de todas la tablas de la lista que se le pasa
	 * y devuelve el XML con ellas
	 * 
	 * @param conn
	 * 		Conexión a la BD
	 * @param lstTableNames
	 * 		Lista de nombres de tablas que se quieren consultar, puede ser una
	 * @param szCode
	 * 		Código de la tabla, sólo es aplicable cuando, en la lista, sólo hay una
	 * 		tabla
	 * @param errorBundle
	 * 		Bundle traducido con los mensajes de error
	 * @return
	 * 		XML de resultado
	 * @throws BusinessRuleException
	 * @throws InvalidResult 
	 */
	public static ResultDBQueryDOMImpl getTableViewsXML(Connection conn, ArrayList lstTableNames, String szCode, ResourceBundle errorBundle)
			throws BusinessRuleException, InvalidResult {
		CenRqHeaderData header = null;
		CenBdiTableViewsOpts options = null;
		
		// This header carries only the connection and the bundle, with no language, so neither
		// translation nor language filtering applies.
		header = new CenRqHeaderData();
		header.setConn(conn);
		header.setErrBundle(errorBundle);
		
		options = new CenBdiTableViewsOpts();
		options.szCode = szCode;
		
		return(getTableViewsXML(header, lstTableNames, options));
	}

	/**
	 * Coge los datos de todas la tablas de la lista que se le pasa
	 * y devuelve el XML con ellas
	 * 
	 * @param header
	 * 		Cabecera con datos necesarios
	 * @param lstTableNames
	 * 		Lista de nombres de tablas que se quieren consultar, puede ser una
	 * @param options
	 * 		Opciones de la consulta
	 * @return
	 * 		XML de resultado
	 * @throws BusinessRuleException
	 * @throws InvalidResult 
	 */
	public static ResultDBQueryDOMImpl getTableViewsXML(CenRqHeaderData header, ArrayList lstTableNames, CenBdiTableViewsOpts options)
			throws BusinessRuleException, InvalidResult {
		String szQuery = null;
		ResultDBQueryDOMImpl result = null;
		Log logInstance = null;

		// The result is created before the query, so when no data is found this empty object is
		// returned instead of null or an exception.
		result = new ResultDBQueryDOMImpl();
		
		logInstance = Log.getInstance();
		
		szQuery = getTableViewsQuery(header, lstTableNames, options);
		try {
			result = DynamicQueryObject.executeSentence(header.getConn(), szQuery);
		} catch (SQLException e) {
			Object[] errores = { e.toString() };
			
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errores));
		} catch (CenDynamicQueryNoDataFoundException e) {
			//Esta avisando que no se ha sacado ningún dato de BD, pero se devuelve de momento igualmente
			//el resultado para no lanzar una excepción
		} catch (BusinessRuleException e) {
			throw e;
		}
		
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Resultado obtenido");	
		
		return(result);
	}
	
	/**
	 * Crea la consultaa para sacar todos los datos de la lista de tablas
	 * que se le pasa.
	 * 
	 * Los datos en el caso de haber multilenguaje se sacan todos, no sólo
	 * los relativos al idioma.
	 * 
	 * @param conn
	 * 		Conexión a la BD
	 * @param lstTableNames
	 * 		Lista tablas a consultar
	 * @param szCode
	 * 		Código de la tabla. 
	 * 		Sólo aplicable cuando hay una sola tabla 
	 * @param errorBundle
	 * 		Bundle traducido con los mensajes de error
	 *
	 * @return
	 * 		Query a ejecutar
	 * @throws BusinessRuleException
	 */
	private static String getTableViewsQuery(Connection conn, ArrayList lstTableNames, String szCode, ResourceBundle errorBundle)
			throws BusinessRuleException {
		CenRqHeaderData header = null;
		CenBdiTableViewsOpts options = null;
		
		header = new CenRqHeaderData();
		header.setConn(conn);
		header.setErrBundle(errorBundle);
		
		options = new CenBdiTableViewsOpts();
		options.szCode = szCode;
		
		return(getTableViewsQuery(header, lstTableNames, options));
	}
	
	/**
	 * Crea la consultaa para sacar todos los datos de la lista de tablas
	 * que se le pasa.
	 * 
	 * Los datos en el caso de haber multilenguaje se sacan todos, salvo
	 * que en las opciones se indique filtrar por el idioma del usuario.
	 * 
	 * @param header
	 * 		Cabecera con datos necesarios
	 * @param lstViewsNames
	 * 		Lista tablas a consultar
	 * @param options
	 * 		Opciones de obtención
	 *
	 * @return
	 * 		Query a ejecutar
	 * @throws BusinessRuleException
	 */
	private static String getTableViewsQuery(CenRqHeaderData header, ArrayList lstViewsNames, CenBdiTableViewsOpts options)
			throws BusinessRuleException {
		ArrayList lstViewStructure = null;
		RegOutBD regViewColumns = null;
		int i = 0, iNumViews = 0;
		//Valores por defecto
		String szCOD = "'' AS S_1_COD, \n";
		String szDES = "'' AS S_2_DES, \n";
		String szDESLARGA = "'' AS S_3_DES_LARGA, \n";
		String szORDEN = "TO_NUMBER('') AS S_4_ORDEN, \n";
		String szIDIOMA = "'' AS S_5_IDIOMA, \n";
		String szNODO = "TO_NUMBER('') AS S_6_NODO, \n";
		String szCODALTER = "'' AS S_7_COD_ALTER \n";
		String szIdTab = null;
		String szViewName = null;
		String szCODColumn = null;
		String szDESColumn = null;
		String szDESLARGAColumn = null;
		String szORDENColumn = null;
		String szIDIOMAColumn = null;
		String szNODOColumn = null;
		String szCODALTERColumn = null;
		String szQuery = null;
		String szWhere = null;
		boolean bFirstTime = true;
		String szTable = null;
		String szMultilanguage = null;
		boolean booTT = false;
		String szCode = null;
		boolean bFilterByLanguage = false;
		boolean bTraslateDes = false;
		String szUserLanguage = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;

		szWhere = "";
		logInstance = Log.getInstance();
		
		errorBundle = header.getErrBundle();

		// Without options, neither the code filter nor the language filter applies.
		if (options != null) {
			szCode = options.szCode;
			bFilterByLanguage = options.bFilterByLanguage;
		}
		
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Comienzo del proceso");
		
		// The user language stays null when the header carries none, and then no description is
		// translated.
		if (header.getLanguage() != null) {
			szUserLanguage = header.getLanguage().getLanguageCode();
		}
		
		// A null list is rejected as corrupted data. An empty list leaves szViewName null and is
		// rejected below.
		if (lstViewsNames != null) {
			iNumViews = lstViewsNames.size();
			
			if (iNumViews > 0) {
				szViewName = (String) lstViewsNames.get(0);
			}
		} else {
			throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
		}
		// Only the first name is checked here. A blank one is rejected under the
		// MissingMandatoryFieldInRequestXML key.
		if (szViewName != null) {
			if (szViewName.trim().compareTo("") == 0) {
				throw new BusinessRuleException(-100L, "MissingMandatoryFieldInRequestXML", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
			}
		} else {
			throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
		}
		
		try {
			// The dictionary query sorts each view's columns into slots by type and size. A
			// VARCHAR2 of length 10 is the code. Length 60 is the description, 200 the long
			// description, 2 the language and 20 the alternate code. A NUMBER of precision 11 is
			// the order, and precision 10 is the node. MAX keeps one name when several columns
			// match, and GROUP BY gives one row per view. The (+) outer join keeps views that have
			// no descriptor row, leaving its columns null. Changing a column's size in a view
			// changes which slot it fills.
			try {
				/*
				 * Sacar las columnas correpondientes al código, la descripción
				 * y demás datos de cada tabla, según el tipo y la longitud de las columnas.
				 */
				szQuery = "SELECT TD.IDTAB, TABLE_NAME, TD.NOMBRE_TABLA, TD.MULTILANGUAGE, \n" + 
						 "       MAX(DECODE(DATA_LENGTH,10,DECODE(DATA_TYPE,'VARCHAR2',COLUMN_NAME,NULL),NULL)) AS S_1_COD,  \n" + 
						 "       MAX(DECODE(DATA_LENGTH,60,COLUMN_NAME,NULL)) AS S_2_DES,  \n" + 
						 "       MAX(DECODE(DATA_LENGTH,200,COLUMN_NAME,NULL)) AS S_3_DES_LARGA,  \n" + 
						 "       MAX(DECODE(DATA_TYPE,'NUMBER',DECODE(DATA_PRECISION,11,COLUMN_NAME,NULL),NULL)) AS S_4_ORDEN,  \n" + 
						 "       MAX(DECODE(DATA_LENGTH,2,COLUMN_NAME,NULL)) AS S_5_IDIOMA,  \n" + 
						 "       MAX(DECODE(DATA_TYPE,'NUMBER',DECODE(DATA_PRECISION,10,COLUMN_NAME,NULL),NULL)) AS S_6_NODO,  \n" + 
						 "       MAX(DECODE(DATA_LENGTH,20,COLUMN_NAME,NULL)) AS S_7_COD_ALTER  \n" + 
						 "  FROM ALL_TAB_COLUMNS, CENBDT_TABLA_DESCRIPTOR TD \n" + 
						 " WHERE TABLE_NAME IN ('" + szViewName.toUpperCase().trim().replace("'", "''") + "'";

				// The first name is already in the IN list, and the rest follow it. Each is
				// uppercased and trimmed to match the uppercase names in ALL_TAB_COLUMNS, with
				// single quotes doubled for the SQL literal.
				for (i = 1; i < iNumViews; i++) {
					szQuery = szQuery + ",'" + ((String) lstViewsNames.get(i)).toUpperCase().trim().replace("'", "''") + "'";
				}
				szQuery = szQuery + ")\n AND TD.NOMBRE_OBJETO(+) = TABLE_NAME" +
						" GROUP BY TD.IDTAB, TABLE_NAME, TD.NOMBRE_TABLA, TD.MULTILANGUAGE";
			
				lstViewStructure = DynamicQueryObject.executeTempSentence(header.getConn(), szQuery);
				
				szQuery = "";
				bFirstTime = true;
				for(i = 0; i < lstViewStructure.size(); i++) {
					regViewColumns = (RegOutBD) lstViewStructure.get(i);
			
					// getString reads the row column by column. These eleven reads must stay in
					// the dictionary SELECT's order: IDTAB, TABLE_NAME, NOMBRE_TABLA,
					// MULTILANGUAGE, then S_1 to S_7.
					szIdTab = regViewColumns.getString();
					szViewName = regViewColumns.getString();
					szTable = regViewColumns.getString();
					szMultilanguage = regViewColumns.getString();
					szCODColumn = regViewColumns.getString();								
					szDESColumn = regViewColumns.getString();
					szDESLARGAColumn = regViewColumns.getString();
					szORDENColumn = regViewColumns.getString();
					szIDIOMAColumn = regViewColumns.getString();
					szNODOColumn = regViewColumns.getString();
					szCODALTERColumn = regViewColumns.getString();
					
					//Si la tabla es un objeto TT, accedemos por columnas conocidas
					if (szTable != null && szTable.equals("CENBDT_TABLA")) {
						booTT = true;
					}  else {
						booTT = false;
						// Descriptions go through CENBDT_TRASLATE_TEXT only under three
						// conditions: the table is multilingual ('S'), the user language is known,
						// and no language column of length 2 was found. Tables that have a
						// language column are filtered on it instead.
						bTraslateDes = "S".equalsIgnoreCase(szMultilanguage) && szUserLanguage != null && szIDIOMAColumn == null;
					}
			
					// Every branch emits the same seven aliases in the same order, so the SELECTs
					// of all views line up under UNION. Oracle treats '' as NULL. TO_NUMBER('')
					// gives a NULL of type NUMBER for order and node, matching the numeric columns
					// of other views.
					if (booTT) {
						szCOD = "NVL(a.COD, '') AS S_1_COD, \n";
					} else if (szCODColumn != null) {
						if (!szCODColumn.trim().equals("")) {
							szCOD = "a." + szCODColumn + " AS S_1_COD, \n";
						} else {
							szCOD = "'' AS S_1_COD, \n";
						}
					} else {
						szCOD = "'' AS S_1_COD, \n";
					}
			
					if (booTT) {
						szDES = "NVL(a.DES, '') AS S_2_DES, \n";
					} else if (szDESColumn != null) {
						if (!szDESColumn.trim().equals("")) {
							if (bFilterByLanguage && bTraslateDes) {
								szDES = "CENBDT_TRASLATE_TEXT(a." + szDESColumn + ", '" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "') AS S_2_DES, \n";
							} else {
								szDES = "a." + szDESColumn + " AS S_2_DES, \n";
							}
						} else {
							szDES = "'' AS S_2_DES, \n";
						}
					} else {
						szDES = "'' AS S_2_DES, \n";
					}
				
					if (booTT) {
						szDESLARGA = "NVL(a.DES_LARGA, '') AS S_3_DES_LARGA, \n";
					} else if (szDESLARGAColumn != null) {
						if (!szDESLARGAColumn.trim().equals("")) {
							if (bFilterByLanguage && bTraslateDes) {
								szDESLARGA = "CENBDT_TRASLATE_TEXT(a." + szDESLARGAColumn + ", '" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "') AS S_3_DES_LARGA, \n";
							} else {
								szDESLARGA = "a." + szDESLARGAColumn + " AS S_3_DES_LARGA, \n";
							}
						} else {
							szDESLARGA = "'' AS S_3_DES_LARGA, \n";
						}
					} else {
						szDESLARGA = "'' AS S_3_DES_LARGA, \n";
					}
				
					if (booTT) {
						szORDEN = "NVL(a.ORDEN, '') AS S_4_ORDEN, \n";
					} else if (szORDENColumn != null) {
						if (!szORDENColumn.trim().equals("")) {
							szORDEN = "a." + szORDENColumn + " AS S_4_ORDEN, \n";
						} else {
							szORDEN = "TO_NUMBER('') AS S_4_ORDEN, \n";
						}
					} else {
						szORDEN = "TO_NUMBER('') AS S_4_ORDEN, \n";
					}
				
					if (booTT) {
						szIDIOMA = "NVL(a.COD_IDIOMA, '') AS S_5_IDIOMA, \n";
					} else if (szIDIOMAColumn != null && !szIDIOMAColumn.trim().equals("")) {
						szIDIOMA = "a." + szIDIOMAColumn + " AS S_5_IDIOMA, \n";
					} else if (bFilterByLanguage && bTraslateDes) {
						// With translated descriptions, the language slot reports the user's
						// language as a constant, since the view has no language column to read.
						szIDIOMA = "'" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "' AS S_5_IDIOMA, \n";
					} else {
						szIDIOMA = "'' AS S_5_IDIOMA, \n";
					}
			
					if (booTT) {
						szNODO = "NVL(a.NODO, '') AS S_6_NODO, \n";
					} else if (szNODOColumn != null) {
						if (!szNODOColumn.trim().equals("")) {
							szNODO = "a." + szNODOColumn + " AS S_6_NODO, \n";
						} else {
							szNODO = "TO_NUMBER('') AS S_6_NODO, \n";
						}
					} else {
						szNODO = "TO_NUMBER('') AS S_6_NODO, \n";
					}
			
					if (booTT) {
						szCODALTER = "NVL(a.COD_ALTER, '') AS S_7_COD_ALTER \n";
					} else if (szCODALTERColumn != null) {
						if (!szCODALTERColumn.trim().equals("")) {
							szCODALTER = "a." + szCODALTERColumn + " AS S_7_COD_ALTER \n";
						} else {
							szCODALTER = "'' AS S_7_COD_ALTER \n";
						}
					} else {
						szCODALTER = "'' AS S_7_COD_ALTER \n";
					}
							
					// UNION joins the per-view SELECTs and also drops identical rows. S_0_VIEW
					// keeps rows of different views apart.
					if (!bFirstTime) {
						szQuery = szQuery + "\nUNION \n";
					}
			
					//Construimos la sentencia con los datos sacados para cada tabla
					if (booTT) {
						szQuery = szQuery + 
								"SELECT a.IDTAB AS S_0_IDTAB, " + szCOD + szDES + szDESLARGA + szORDEN + szIDIOMA + szNODO + szCODALTER + ", '" + szViewName.toUpperCase().trim() + "' as S_0_VIEW" +
				      	        "  FROM CENBDT_TABLA a \n" +
				     	    	"WHERE IDTAB IN " +
				     	    	"       (SELECT IDTAB \n" +
				     	    	"          FROM CENBDT_TABLA_DESCRIPTOR  \n" +
				    	     	"           WHERE TIPO_OBJETO   = 'VISTA' \n" + 
				     	   		"           AND NOMBRE_OBJETO = '" + szViewName.toUpperCase().trim() + "' \n" +
				     	   		"       ) ";
						// The generic table is filtered by language only when the caller asks for
						// it and the descriptor flags the table multilingual ('S'). A null user
						// language becomes an empty literal.
						if (bFilterByLanguage && "S".equalsIgnoreCase(szMultilanguage)) {
							szQuery = szQuery + " AND UPPER(a.COD_IDIOMA) = '" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "'"; 
						}
					} else {
						// The inline subquery returns an IDTAB only for names registered as
						// 'VISTA'. When there is none, the join yields no rows, so an unregistered
						// view adds nothing to the result.
						szQuery = szQuery + 
								"SELECT b.IDTAB AS S_0_IDTAB, " + szCOD + szDES + szDESLARGA + szORDEN + szIDIOMA + szNODO + szCODALTER + ", '" + szViewName.toUpperCase().trim() + "' as S_0_VIEW" +
							    "  FROM " + szViewName.toUpperCase().trim() + " a, \n" +
				    	  		"       (SELECT IDTAB \n" +
					    	    "          FROM CENBDT_TABLA_DESCRIPTOR \n" +
					    	    "         WHERE IDTAB         = IDTAB \n" +
					    	    "           AND TIPO_OBJETO   = 'VISTA' \n" +
					    	    "           AND NOMBRE_OBJETO = '" + szViewName.toUpperCase().trim() + "' \n" +
					    	    "       ) b" + 
					    	    " WHERE b.IDTAB IS NOT NULL ";
						
						// A view with a language column is filtered on it, case-insensitively,
						// only when filtering by language is requested.
						if (bFilterByLanguage && szIDIOMAColumn != null) {
							szQuery = szQuery + " AND UPPER(a." + szIDIOMAColumn + ") = '" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "'";
						}
					}
					bFirstTime = false;
					
					logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Query para la Tabla " + szViewName + " construida");	
				}
						
				// The code filter is appended after the whole query, so it attaches to the last
				// SELECT only. For that reason it applies only when exactly one view name was
				// requested, and it uses that view's code column. An empty code is ignored.
				// Example: code column COD_X and code A'1 add AND a.COD_X = 'A''1'.
				if (iNumViews == 1 && szCode != null && szCode.compareTo("") != 0) {
					if (booTT) {
						szWhere = "\n  AND a. COD = '" + szCode.replace("'", "''") + "' ";
					} else {
						szWhere = "\n  AND a." + szCODColumn + " = '" + szCode.replace("'", "''") + "' ";
					}
				}
		
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Query construida, vamos a ejecutarla");	

				return(szQuery + szWhere);
			} catch(BusinessRuleException e) {
				throw e;
			}
		} catch (SQLException e) {
			Object[] errores = { e.toString() };
			
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" + " Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase", errores));
		} catch (BusinessRuleException e1) {
			throw e1;
		} 
	}

	/**
	 * Devuelve la condición sobre el idioma del usuario que hay que poner
	 * a la consulta en el caso de que la tabla sea de multiidioma
	 * 
	 * @param header
	 * 		Cabecera con datos necesarios
	 * @param szIdTab
	 * 		ID de la tabla en BBDD
	 * @param szUserLanguage
	 * 		Código de idioma del usuario
	 * @return
	 * 		Condición
	 * @throws CenBusinessRuleException 
	 */
	private static String getLanguageCondition(CenRqHeaderData header, String szIdTab, String szUserLanguage) throws CenBusinessRuleException {
		// Builds the language filter for a table kept in CENBDT_TABLA. When rows exist for this
		// IDTAB in the user's language, it filters on that language; otherwise it keeps rows with
		// no language. Both values are quoted with doubled single quotes.
		List<CenbdtTabla> lstTabla = null;
		String szIdiomaCondition = "";
		
		try {
			lstTabla = CenbdtTabla.search(header.getConn(), "IDTAB = '" + String_helper.nullToEmpty(szIdTab).replace("'", "''") + "' AND COD_IDIOMA = '" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "'", null);
			
			if (lstTabla.isEmpty()) {
				szIdiomaCondition = " AND a.COD_IDIOMA IS NULL";	
			} else {
				szIdiomaCondition = " AND UPPER(a.COD_IDIOMA) = '" + String_helper.nullToEmpty(szUserLanguage).toUpperCase().replace("'", "''") + "'";
			}
			
			return(szIdiomaCondition);
		} catch (SQLException e) {
			Object[] errores = { e.toString() };
			
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errores));
		}
	}
}
