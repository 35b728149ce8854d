package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * One instance is reused across many equipment records: the caches below grow with each call, and
 * no shown method empties the formula result cache, so a later record whose expanded SQL text is
 * identical reuses an earlier result. The conn field is shared by all methods, and dateCalculation
 * and formulaEvaluation only fill it when it is null, so calls made with different connections on
 * one instance keep whichever connection was stored first unless setConnection replaces it.
 */
public class CenManFormulationEvaluation {

	/**
	 * Maps the full SELECT ... FROM DUAL text to its result: a Long for numeric formulas and a
	 * String for the others, with the internal document formula storing the text "null" when it
	 * yielded nothing. Characteristic values are already substituted into the key, so two records
	 * share an entry only when every substituted value matches.
	 */
	private Hashtable htFormulaResult = null;
	/**
	 * Used by the ExecuteObject loadCharacteristic, by expandFormula in the batch evalue, by the
	 * record reads and query execution in formulaEvaluation and dateCalculation, and by both
	 * actuacionInhibida overloads. It is set by setConnection or, while still null, taken from the
	 * caller object at the start of dateCalculation and formulaEvaluation.
	 */
	private Connection conn = null;
	/**
	 * Characteristic values keyed by "<equipment register id>,<characteristic id>", the same
	 * layout evalue builds for its lookup. Created on the first load and dropped by
	 * unLoadCharacteristic; while it is null or empty, evalue queries each characteristic
	 * separately instead.
	 */
	private Hashtable htCharactValues = null;
	/**
	 * Regulation ids whose characteristics were already loaded, each mapped to the marker "1".
	 * unLoadCharacteristic leaves this table intact, so after an unload a new loadCharacteristic
	 * call for the same regulation only logs and does not refill htCharactValues.
	 */
	private Hashtable htReglCargados = null;

	/**
	 * Pool profile for the separate connection that getFormulaFromBDI and getDescFormula borrow
	 * for each formula read.
	 */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/**
	 * Placeholder tokens that evalue replaces, in the order characteristic, comp, document, tab,
	 * last-inspection date, category, reference date. Tokens ending in "(" carry an argument
	 * closed by the next ')'; the two date tokens take no argument.
	 */
	private static final String _FORMULA_CHARACT = "sqlOCh(";
	private static final String _FORMULA_COMP = "sqlOCo(";
	private static final String _FORMULA_DOCUMENT = "sqlOD(";
	private static final String _FORMULA_TAB = "sqlOT(";
	/**
	 * Fixed-length token; see the last-inspection loop in evalue for how the character after it is
	 * handled.
	 */
	private static final String _FORMULA_FEC_ULTMA = "sqlOFUI";
	private static final String _FORMULA_CATEGORIA = "sqlOCat(";
	private static final String _FORMULA_FEC_REFENCIA = "sqlOFREF";
    /**
     * Resource bundle keys for error messages; dateCalculation passes _ERROR_METHOD as literal
     * text instead of looking it up.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_FORMUL = "ErrorFormula";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeActionInTable";
	/**
	 * Format argument for bundle messages and the business code given to converted exceptions; the
	 * expansion-limit error in expandFormula uses 100 instead.
	 */
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Identifies this class to the pool when BDI connections are borrowed and returned, and is
	 * inserted into database error messages.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.man.maint_legal.domain.CenManFormulationEvaluation";
    // Constants
    private static final String _SELECT = "SELECT ";
    private static final String _DUAL = " FROM DUAL";
    private static final String _ERROR_OPERATION_DATABASE = "ErrorWhileOperatingDatabase";
    /**
     * Marks a subformula reference such as "$#$12$#$", which expandFormula replaces with the SQL
     * text of formula 12.
     */
    private static final String _SUBFORMULA_DELIMITER = "$#$";

	/**
	 * Metodo que carga las Caracteristicas de un equipo en la hashtable de clase htCharactValues
	 * @param loIdReglamento
	 * @param object
	 */
	public void loadCharacteristic( long loIdReglamento, ExecuteObject object ) {
        Log log = Log.getInstance();
		try {
            if(htReglCargados == null) {
                htReglCargados = new Hashtable();
            }
            // The id is boxed to a Long key, so each regulation is queried at most once per
            // instance.
            if (htReglCargados.containsKey(loIdReglamento)) {
                Log.getInstance().info("Caract Reglamento cargado en memoria: " + loIdReglamento);
            } else {
            	Log.getInstance().info("Cargado caract reglamento en memoria: " + loIdReglamento);
        		if (htCharactValues == null) {
        			htCharactValues = new Hashtable();
        		}
    			// The query system takes a parameter matrix: here one row whose only value is the
    			// regulation id.
    			Object[][] obQueryValue = new Object[1][1];
    			obQueryValue[0][0] = new Long( loIdReglamento);
    			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainCharacteristicList", object.getRequest(), object.getBundle(), conn );
    			String strKey = "";
    			String strValue = "";
    			// The first element of the result is the row list; each row is read as [equipment
    			// register id, characteristic id, value]. A row (15, 7, "3,5") is stored under key
    			// "15,7" with value "3.5".
    			if( !vecQS.isEmpty() ) {
    				List vecValue = (Vector) ( (Vector) vecQS ).elementAt( 0 );
                    log.trace("Cargar lista caracteristicas reglamento:" + loIdReglamento + ". Valores cargados:" + vecValue.size());
    				long lTam = vecValue.size();
    				for( int i=0; i< lTam; i++ ) {
    					Object[] objRow = (Object[]) (Object[]) ( (Vector) vecValue ).elementAt(i);
    					strKey = objRow[0]+","+objRow[1];
    					strValue = (String) objRow[2];
    					// Decimal commas become points so the value can be pasted into SQL as a
    					// number; values containing to_date are left alone because their commas
    					// separate function arguments.
    					if (strValue.indexOf("to_date") == -1){
    						strValue = strValue.replace(',','.');
    					}
    					htCharactValues.put(strKey, strValue);
    				}
    			}
                // The marker is written only after all rows were stored, so a call that fails
                // earlier leaves the regulation unmarked and a later call queries it again, while
                // the rows already put stay in the cache.
                htReglCargados.put(loIdReglamento, "1");
            }
        } catch( InvalidRequest e ) {
			String strMessage = String_helper.format( object.getBundleValue(_INVALID_XML_FORMAT), new Integer( _INPUT ) );
            log.error( String.valueOf( Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage ) ));
        } catch( SQLException e ) {
			String strMessage = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), new Integer( _INPUT ) );
            log.error( String.valueOf( Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage ) ));
        } catch( GcqsQuerySystemException e ) {
			String strMessage = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), new Integer( _INPUT ) );
            log.error( String.valueOf( Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage ) ));
        }
	}

	/**
	 * Metodo que carga las Caracteristicas de un equipo en la hashtable de clase htCharactValues
	 * @param loIdReglamento
	 * @param object
	 */
	public void loadCharacteristic( long loIdReglamento, CenManBatchSessionObject object ) {
        Log log = Log.getInstance();
		try {
            if(htReglCargados == null) {
                htReglCargados = new Hashtable();
            }
            if (htReglCargados.containsKey(loIdReglamento)) {
                Log.getInstance().info("Caract Reglamento cargado en memoria: " + loIdReglamento);
            } else {
            	Log.getInstance().info("Cargado caract reglamento en memoria: " + loIdReglamento);
        		if (htCharactValues == null) {
        			htCharactValues = new Hashtable();
        		}
    			Object[][] obQueryValue = new Object[1][1];
    			obQueryValue[0][0] = new Long( loIdReglamento);
    			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainCharacteristicList", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
    			String strKey = "";
    			String strValue = "";
    			if( !vecQS.isEmpty() ) {
    				List vecValue = (Vector) ( (Vector) vecQS ).elementAt( 0 );
                    log.trace("Cargar lista caracteristicas reglamento:" + loIdReglamento + ". Valores cargados:" + vecValue.size());
    				long lTam = vecValue.size();
    				for( int i=0; i< lTam; i++ ) {
    					Object[] objRow = (Object[]) (Object[]) ( (Vector) vecValue ).elementAt(i);
    					strKey = objRow[0]+","+objRow[1];
    					strValue = (String) objRow[2];
						// A null value makes indexOf throw; a single space is stored instead,
						// since Hashtable refuses null values.
						try {
							if (strValue.indexOf("to_date") == -1){
								strValue = strValue.replace(',','.');
							}
						} catch (NullPointerException ex) {
							strValue = " ";
						}
    					htCharactValues.put(strKey, strValue);
    				}
    			}
                htReglCargados.put(loIdReglamento, "1");
            }
        } catch( InvalidRequest e ) {
			// Messages here come from the session object's resource bundle.
			String strMessage = String_helper.format( object.getResourceBundle().getString(_INVALID_XML_FORMAT), new Integer( _INPUT ) );
            log.error( String.valueOf( Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage ) ));
        } catch( SQLException e ) {
			String strMessage = String_helper.format( object.getResourceBundle().getString(_CANT_MAKE_ACTION_IN_TABLE), new Integer( _INPUT ) );
            log.error( String.valueOf( Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage ) ));
        } catch( GcqsQuerySystemException e ) {
			String strMessage = String_helper.format( object.getResourceBundle().getString(_CANT_MAKE_ACTION_IN_TABLE), new Integer( _INPUT ) );
            log.error( String.valueOf( Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage ) ));
        }
	}

	/**
	 * Metodo que vacia la Hashtable de Caracteristicas
	 */
	public void unLoadCharacteristic () {
		htCharactValues = null;
	}

	/**
	 * Metodo que obtiene la formula traducida a SQL de la BDI
	 *
	 * @param loCodFormula
	 * @param bundle
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static String getFormulaFromBDI(long loCodFormula, ResourceBundle bundle) throws CenBusinessRuleException, SQLException {
        Connection connBDI = null;
        Pool dbPool = null;
		String strFormula = "";
		CenbdtFor cenbdtfor = null;
		try {
			dbPool = Pool.getInstance();
			// Formula text comes from the BDI profile, while subformulas referenced inside it are
			// later read by expandFormula through the evaluation connection.
			connBDI = dbPool.getConnection(_DB_PROFILE_BDI, _CLASS_NAME);
			cenbdtfor = CenbdtFor.read(connBDI, loCodFormula);
			if (cenbdtfor != null) {
				strFormula = cenbdtfor.getDesIdiSql();
			} else {
				strFormula = null;
			}
        } catch( SQLException e ) {
            String strMessage = String_helper.format( bundle.getString(_ERROR_OPERATION_DATABASE), _CLASS_NAME );
			throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_OPERATION_DATABASE, strMessage) );
        } finally {
            // Returning the connection in finally keeps the pool balanced when the read throws.
            dbPool.freeConnection( _DB_PROFILE_BDI, _CLASS_NAME, connBDI );
            connBDI = null;
        }
		return strFormula;
	}

	/**
	 * Metodo que obtiene la descripcion de una formula, partiendo de su
	 * codigo. Este metodo funciona igual que el getFormulaFromBDI,
	 * con la excepcion de que este nos devuelve la descripcion y
	 * el otro la formula SQL.
	 *
	 * @param loCodFormula
	 * @param bundle
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public String getDescFormula(long loCodFormula, ResourceBundle bundle) throws CenBusinessRuleException, SQLException {
		Connection connBDI = null;
        Pool dbPool = null;
		String strDesFormula = "";
		CenbdtFor cenbdtfor = null;
		try {
			dbPool = Pool.getInstance();
			connBDI = dbPool.getConnection(_DB_PROFILE_BDI, _CLASS_NAME);
			cenbdtfor = CenbdtFor.read(connBDI, loCodFormula);
			if (cenbdtfor != null) {
				strDesFormula = cenbdtfor.getDesFor();
			} else {
				strDesFormula = null;
			}
        } catch( SQLException e ) {
            String strMessage = String_helper.format( bundle.getString(_ERROR_OPERATION_DATABASE), _CLASS_NAME );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_OPERATION_DATABASE, strMessage);
        } finally {
            dbPool.freeConnection(_DB_PROFILE_BDI, _CLASS_NAME, connBDI);
            connBDI = null;
        }
		return strDesFormula;
	}

	/**
	 * Metodo que establece una conexion enviada por parametros.
	 *
	 * @param connIn
	 */
	public void setConnection(Connection connIn) {
		conn = connIn;
	}

	/**
	 * Metodo que evalua una formula
	 *
	 * @param loCodFormula El codigo de la formula
	 * @param loIdMlRegEquipos
	 * @param pCenmanMlValEquipAct Objeto CenmanMlValEquipAct cargado
	 * @param bundle
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public String evalue(long loCodFormula, long loIdMlRegEquipos, CenmanMlValEquipAct pCenmanMlValEquipAct, ResourceBundle bundle, Request request, Connection conn) throws CenBusinessRuleException, SQLException {
		String strFormula = "";
		String strCompValue = "";
		long loIdMlFichaCaract = 0;
		long lTam = 0;
		Hashtable hsCharact = new Hashtable();
		String strFormulaExpandida = "";
		// A zero code means no formula; returning "0" lets callers still run "SELECT 0 FROM DUAL"
		// and get 0.
		if (loCodFormula == 0) {
			return "0";
		}
		String strDesFormula = getDescFormula(loCodFormula, bundle);
		// Built before the try so every catch clause below can name the formula in its message.
		Object[] obInputArgs = { strDesFormula };

		try {
			strFormula = getFormulaFromBDI(loCodFormula, bundle);

			// Expansion runs before token replacement so tokens brought in by subformulas are
			// replaced too.
			strFormulaExpandida = expandFormula(strFormula, bundle, conn);
			strFormula = strFormulaExpandida;

			// The number between the token and the next ')' is the characteristic id. For
			// "sqlOCh(12)*2" the token starts at 0, the ')' is at 9, substring(7, 9) gives "12",
			// and with the value "3.5" the text becomes "3.5*2".
			int intInicio = strFormula.indexOf(_FORMULA_CHARACT);
			int intFin = -1;
			Long lonIdCaract = null;
			String strCharactValue = null;
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				// A non-numeric id throws NumberFormatException, which is not among the exceptions
				// converted below.
				lonIdCaract = new Long(String.valueOf(strFormula.substring(intInicio
						+ _FORMULA_CHARACT.length(),
						intFin)));
				loIdMlFichaCaract = lonIdCaract.longValue();
				strCharactValue = "";
				// hsCharact remembers values found during this call, so a characteristic used
				// several times in one formula is looked up once.
				if (hsCharact.containsKey(lonIdCaract)) {
					strCharactValue = (String) hsCharact.get(lonIdCaract);
				} else {
					// With the cache loaded, the lookup is the only source; a key missing from it
					// yields null and no per-characteristic query is made.
					if (htCharactValues != null && htCharactValues.size()>0 ) {
    					String strKeySearch = loIdMlRegEquipos+","+loIdMlFichaCaract;
    					strCharactValue = (String) htCharactValues.get (strKeySearch);
					} else {
    					// Without a cache the value is fetched by equipment register id and
    					// characteristic id.
    					Object[][] obQueryValue = new Object[1][2];
    					obQueryValue[0][0] = new Long( loIdMlRegEquipos);
    					obQueryValue[0][1] = new Long( loIdMlFichaCaract);
    					List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainCharacteristicValue", request, bundle, conn );
    					// The value is the first column of the first row, with decimal commas
    					// turned into points unless it holds a to_date expression.
    					if( ((Vector) vecQS).size() > 0) {
    						List vecValue = (Vector) ( (Vector) vecQS ).elementAt( 0 );
    						lTam = vecValue.size();
    						for( int i=0; i< lTam; i++) {
    							Object[] objRow = (Object[]) (Object[]) ( (Vector) vecValue ).elementAt(0);
    							if (((String) objRow[0]).indexOf("to_date") == -1){
    								strCharactValue = ((String) objRow[0]).replace(',','.');
    							} else {
    								strCharactValue = (String) objRow[0];
    							}
    						}
    					}
					}
					Log.getInstance().trace("EQUIPO CORRESPONDIENTE: " + loIdMlRegEquipos + "// Caracteristica introducida: " + lonIdCaract + " -- Valor: " + strCharactValue);
					hsCharact.put(lonIdCaract, strCharactValue);
				}
				// The replacement starts at intInicio, so the next search begins one position
				// later and also covers the inserted value.
				strFormula = strFormula.substring(0, intInicio) + strCharactValue
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_CHARACT, intInicio + 1);
			}
			// The argument is inserted as written; only the token and its closing ')' are removed,
			// so "sqlOCo('A')" becomes "'A'".
			intInicio = strFormula.indexOf(_FORMULA_COMP);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				strCompValue = strFormula.substring(intInicio + _FORMULA_COMP.length(),
						intFin);
				strFormula = strFormula.substring(0, intInicio) + strCompValue
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_COMP, intInicio + 1);
			}
			// The argument is parsed as a long and written back, which normalises it ("sqlOD(007)"
			// becomes "7"); a non-numeric argument throws NumberFormatException, which none of the
			// catch clauses below converts.
			intInicio = strFormula.indexOf(_FORMULA_DOCUMENT);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				loIdMlFichaCaract = Long.parseLong(strFormula.substring(intInicio
						+ _FORMULA_DOCUMENT.length(),
						intFin));
				strFormula = strFormula.substring(0, intInicio) + loIdMlFichaCaract
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_DOCUMENT, intInicio + 1);
			}
			// Same handling as the document token: the numeric argument replaces the whole token.
			intInicio = strFormula.indexOf(_FORMULA_TAB);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				loIdMlFichaCaract = Long.parseLong(strFormula.substring(intInicio
						+ _FORMULA_TAB.length(),
						intFin));
				strFormula = strFormula.substring(0, intInicio) + loIdMlFichaCaract
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_TAB, intInicio + 1);
			}
			// The token is replaced by a to_date expression built from the record's last
			// inspection date, or by to_date(NULL, ...) when it has none. Because intFin + 1 skips
			// one more character, "sqlOFUI +1" becomes "to_date ( '...' , 'YYYY-MM-DD' )+1"; the
			// token must be followed by a throwaway character and cannot end the text.
			intInicio = strFormula.indexOf(_FORMULA_FEC_ULTMA);
			String strFecUltInspeccion = "";
			while (intInicio != -1) {
				intFin = intInicio + _FORMULA_FEC_ULTMA.length();

				if (!pCenmanMlValEquipAct.isNullFecUltInspeccion()) {
					// The date's string form is quoted and parsed with the YYYY-MM-DD mask, so it
					// must print in that layout.
					strFecUltInspeccion = "to_date ( '" + pCenmanMlValEquipAct.getFecUltInspeccion() + "' ," + " 'YYYY-MM-DD' )";
				} else {
					strFecUltInspeccion = "to_date ( NULL ," + " 'YYYY-MM-DD' )";
				}

				strFormula = strFormula.substring(0, intInicio) + strFecUltInspeccion
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_FEC_ULTMA, intInicio + 1);
			}

			// Same handling as the document token.
			intInicio = strFormula.indexOf(_FORMULA_CATEGORIA);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				loIdMlFichaCaract = Long.parseLong(strFormula.substring(intInicio
						+ _FORMULA_CATEGORIA.length(),
						intFin));
				strFormula = strFormula.substring(0, intInicio) + loIdMlFichaCaract
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_CATEGORIA, intInicio + 1);
			}

			// Same replacement rule as the last-inspection token, using the record's reference
			// date.
			intInicio = strFormula.indexOf(_FORMULA_FEC_REFENCIA);
			String strFecRefencia = "";
			while (intInicio != -1) {
				intFin = intInicio + _FORMULA_FEC_REFENCIA.length();

				if (!pCenmanMlValEquipAct.isNullFecReferencia()) {
					strFecRefencia = "to_date ( '" + pCenmanMlValEquipAct.getFecReferencia() + "' ," + " 'YYYY-MM-DD' )";
				} else {
					strFecRefencia = "to_date ( NULL ," + " 'YYYY-MM-DD' )";
				}

				strFormula = strFormula.substring(0, intInicio) + strFecRefencia
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_FEC_REFENCIA, intInicio + 1);
			}
			// What is returned is SQL text, not a computed value.
			return strFormula;
		} catch(ArrayIndexOutOfBoundsException e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs) ));
        } catch(InvalidRequest e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs) ));
        } catch(GcqsQuerySystemException e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs) ));
        } catch(SQLException e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, obInputArgs) ));
        }
	}

	/**
	 * Metodo que evalua una formula
	 *
	 * @param loCodFormula El codigo de la formula
	 * @param loIdMlRegEquipos
	 * @param pCenmanMlValEquipAct Objeto CenmanMlValEquipAct cargado
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public String evalue(long loCodFormula, long loIdMlRegEquipos, CenmanMlValEquipAct pCenmanMlValEquipAct, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		String strFormula = "";
		String strCompValue = "";
		long loIdMlFichaCaract = 0;
		long lTam = 0;
		Hashtable hsCharact = new Hashtable();
		String strFormulaExpandida = "";
		if (loCodFormula == 0) {
			return "0";
		}
		String strDesFormula = getDescFormula(loCodFormula, object.getResourceBundle());
		Object[] obInputArgs = { strDesFormula };

		try {
			strFormula = getFormulaFromBDI(loCodFormula, object.getResourceBundle());

			// The conn field, which formulaEvaluation has filled from the session object if it was
			// still null.
			strFormulaExpandida = expandFormula(strFormula, object.getResourceBundle(), conn);
			strFormula = strFormulaExpandida;

			int intInicio = strFormula.indexOf(_FORMULA_CHARACT);
			int intFin = -1;
			Long lonIdCaract = null;
			String strCharactValue = null;
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				lonIdCaract = new Long(String.valueOf(strFormula.substring(intInicio
						+ _FORMULA_CHARACT.length(),
						intFin)));
				loIdMlFichaCaract = lonIdCaract.longValue();
				strCharactValue = "";
				if (hsCharact.containsKey(lonIdCaract)) {
					strCharactValue = (String) hsCharact.get(lonIdCaract);
				} else {
					if (htCharactValues != null && htCharactValues.size()>0 ) {
    					String strKeySearch = loIdMlRegEquipos+","+loIdMlFichaCaract;
    					strCharactValue = (String) htCharactValues.get (strKeySearch);
					} else {
    					Object[][] obQueryValue = new Object[1][2];
    					obQueryValue[0][0] = new Long( loIdMlRegEquipos);
    					obQueryValue[0][1] = new Long( loIdMlFichaCaract);
    					List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainCharacteristicValue", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection() );
    					if( ((Vector) vecQS).size() > 0) {
    						List vecValue = (Vector) ( (Vector) vecQS ).elementAt( 0 );
    						lTam = vecValue.size();
    						for( int i=0; i< lTam; i++) {
    							Object[] objRow = (Object[]) (Object[]) ( (Vector) vecValue ).elementAt(0);
    							if (((String) objRow[0]).indexOf("to_date") == -1){
    								strCharactValue = ((String) objRow[0]).replace(',','.');
    							} else {
    								strCharactValue = (String) objRow[0];
    							}
    						}
    					}
					}
					Log.getInstance().trace("EQUIPO CORRESPONDIENTE: " + loIdMlRegEquipos + "// Caracteristica introducida: " + lonIdCaract + " -- Valor: " + strCharactValue);
                    // A missing value becomes "0" before caching and substitution, so
                    // "sqlOCh(12)*2" with no value for 12 yields "0*2".
                    if (strCharactValue == null) strCharactValue = "0";
					hsCharact.put(lonIdCaract, strCharactValue);
				}
				strFormula = strFormula.substring(0, intInicio) + strCharactValue
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_CHARACT, intInicio + 1);
			}
			intInicio = strFormula.indexOf(_FORMULA_COMP);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				strCompValue = strFormula.substring(intInicio + _FORMULA_COMP.length(),
						intFin);
				strFormula = strFormula.substring(0, intInicio) + strCompValue
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_COMP, intInicio + 1);
			}
			intInicio = strFormula.indexOf(_FORMULA_DOCUMENT);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				loIdMlFichaCaract = Long.parseLong(strFormula.substring(intInicio
						+ _FORMULA_DOCUMENT.length(),
						intFin));
				strFormula = strFormula.substring(0, intInicio) + loIdMlFichaCaract
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_DOCUMENT, intInicio + 1);
			}
			intInicio = strFormula.indexOf(_FORMULA_TAB);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				loIdMlFichaCaract = Long.parseLong(strFormula.substring(intInicio
						+ _FORMULA_TAB.length(),
						intFin));
				strFormula = strFormula.substring(0, intInicio) + loIdMlFichaCaract
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_TAB, intInicio + 1);
			}
			intInicio = strFormula.indexOf(_FORMULA_FEC_ULTMA);
			String strFecUltInspeccion = "";
			while (intInicio != -1) {
				intFin = intInicio + _FORMULA_FEC_ULTMA.length();

				if (!pCenmanMlValEquipAct.isNullFecUltInspeccion()) {
					strFecUltInspeccion = "to_date ( '" + pCenmanMlValEquipAct.getFecUltInspeccion() + "' ," + " 'YYYY-MM-DD' )";
				} else {
					strFecUltInspeccion = "to_date ( NULL ," + " 'YYYY-MM-DD' )";
				}

				strFormula = strFormula.substring(0, intInicio) + strFecUltInspeccion
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_FEC_ULTMA, intInicio + 1);
			}

			intInicio = strFormula.indexOf(_FORMULA_CATEGORIA);
			while (intInicio != -1) {
				//le sumamos uno para no coger un '('
				intFin = strFormula.indexOf(')', intInicio + 1);
				loIdMlFichaCaract = Long.parseLong(strFormula.substring(intInicio
						+ _FORMULA_CATEGORIA.length(),
						intFin));
				strFormula = strFormula.substring(0, intInicio) + loIdMlFichaCaract
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_CATEGORIA, intInicio + 1);
			}

			intInicio = strFormula.indexOf(_FORMULA_FEC_REFENCIA);
			String strFecRefencia = "";
			while (intInicio != -1) {
				intFin = intInicio + _FORMULA_FEC_REFENCIA.length();

				if (!pCenmanMlValEquipAct.isNullFecReferencia()) {
					strFecRefencia = "to_date ( '" + pCenmanMlValEquipAct.getFecReferencia() + "' ," + " 'YYYY-MM-DD' )";
				} else {
					strFecRefencia = "to_date ( NULL ," + " 'YYYY-MM-DD' )";
				}

				strFormula = strFormula.substring(0, intInicio) + strFecRefencia
						+ strFormula.substring(intFin + 1, strFormula.length());
				//Actualizamos la posicion en la que macheo
				intInicio = strFormula.indexOf(_FORMULA_FEC_REFENCIA, intInicio + 1);
			}
			return strFormula;
		} catch(ArrayIndexOutOfBoundsException e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
        } catch(InvalidRequest e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
        } catch(GcqsQuerySystemException e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
        } catch(SQLException e) {
            throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
        }
	}

	/**
	 * Metodo que calcula la fecha de proxima inspeccion
	 *
	 * @param pCenmanMlValEquipAct
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct dateCalculation(CenmanMlValEquipAct pCenmanMlValEquipAct, ExecuteObject object ) throws CenBusinessRuleException {
		if (pCenmanMlValEquipAct != null) {
			try {
				String strCodActuacion = "";
				long idMlTipoActuacion = pCenmanMlValEquipAct.getIdMlTipoActuacion();
				// Only fills the shared connection when none was stored; an existing one is kept
				// even if the caller object holds another.
				if (conn == null) {
				    conn = object.getConnection();
				}
				// The sheet is read by the record's action type and provides the action code used
				// as the second query parameter.
				CenmanMlFichaActuaciones pFicha = CenmanMlFichaActuaciones.read(conn, idMlTipoActuacion);
				strCodActuacion = pFicha.getCodActuacion();
				long loIdMlValEquipAct = pCenmanMlValEquipAct.getIdMlValEquipAct();

				Object[][] obQueryValue = new Object[1][2];
				obQueryValue[0][0] = new Long( loIdMlValEquipAct);
				obQueryValue[0][1] = strCodActuacion;
				// The first element of the result is the row list; with no rows the result code
				// stays "" and the record is treated like a satisfactory one.
				List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainInspectionResult", object.getRequest(), object.getBundle(), conn ) ;
				List vecValue = (Vector) ( (Vector) vecQS ).elementAt( 0 );
				String strCodResultado = "";
				if (((Vector) vecValue).size() > 0) {
					 Object[] objRow = (Object[]) ( (Vector) vecValue ).elementAt( 0 );
					 strCodResultado = (String)objRow[0];
				}
				Calendar cal = Calendar.getInstance();
				// A row whose result column is null clears the next inspection date.
				if (strCodResultado != null) {
    				//O no se conoce el resultado o es satisfactorio. Viene por aqui
    				if (strCodResultado.equals("") || strCodResultado.equals(CenManShared.getMlInspeccionCodResultadoSatisf())) {
    				    // Both the periodicity and its unit are needed; if either is missing the
    				    // next inspection date is cleared.
    				    if (!pCenmanMlValEquipAct.isNullPeriodicidad() && !pFicha.isNullUndPeriodo()) {
        					// The interval is counted from the reference date, not from today.
        					cal.setTime(pCenmanMlValEquipAct.getFecReferencia());
        					String strUd = pFicha.getUndPeriodo();
        					// The unit checks are independent ifs; a unit matching none of the
        					// four leaves the calendar at the reference date, which then becomes
        					// the next inspection date. Periodicity 2 with the month unit moves
        					// the reference date two months forward; 3 with the week unit adds 21
        					// days.
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoYear())) {
        						cal.add(Calendar.YEAR, new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoMonth())) {
        						cal.add(Calendar.MONTH, new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoWeek())) {
        						cal.add(Calendar.DATE, 7* new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoDay())) {
        						cal.add(Calendar.DATE, new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					// The calendar's millisecond value is wrapped as a java.sql.Date.
        					pCenmanMlValEquipAct.setFecProxInspeccion(new Date(cal.getTime().getTime()));
    				    } else {
    				    	pCenmanMlValEquipAct.setNullFecProxInspeccion();
    				    }
    				//El resultado de la ultima inspeccion es desfavorable
    				} else if (strCodResultado.equals(CenManShared.getMlInspeccionCodResultadoNSatisf())) {
    				    // Same calculation with the corrective periodicity and the sheet's
    				    // corrective unit.
    				    if (!pCenmanMlValEquipAct.isNullPeriodicidadCorr() && !pFicha.isNullUndPeriodoCorr()) {
        					cal.setTime(pCenmanMlValEquipAct.getFecReferencia());
        					String strUd = pFicha.getUndPeriodoCorr();
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoYear()))
        						cal.add(Calendar.YEAR, new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoMonth()))
        						cal.add(Calendar.MONTH, new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoWeek()))
        						cal.add(Calendar.DATE, 7*new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoDay()))
        						cal.add(Calendar.DATE, new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					pCenmanMlValEquipAct.setFecProxInspeccion(new Date(cal.getTime().getTime()));
    				    } else {
    				    	pCenmanMlValEquipAct.setNullFecProxInspeccion();
    				    }
    				}
				} else {
				    // Reached when the result column itself was null.
				    pCenmanMlValEquipAct.setNullFecProxInspeccion();
				}
            } catch(InvalidRequest e) {
                throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD ));
            } catch(GcqsQuerySystemException e) {
                throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD ));
            } catch( SQLException e ) {
                String strMessage = String_helper.format( object.getBundleValue(_ERROR_OPERATION_DATABASE), _CLASS_NAME );
                throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_OPERATION_DATABASE, strMessage) );
            }
		}
		return pCenmanMlValEquipAct;
	}

	/**
	 * Metodo que calcula la fecha de proxima inspeccion
	 *
	 * @param pCenmanMlValEquipAct
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct dateCalculation(CenmanMlValEquipAct pCenmanMlValEquipAct, CenManBatchSessionObject object ) throws CenBusinessRuleException {
		if (pCenmanMlValEquipAct != null) {
			try {
				String strCodActuacion = "";
				long idMlTipoActuacion = pCenmanMlValEquipAct.getIdMlTipoActuacion();
				if (conn == null) {
				    conn = object.getConnection();
				}
				CenmanMlFichaActuaciones pFicha = CenmanMlFichaActuaciones.read(conn, idMlTipoActuacion);
				strCodActuacion = pFicha.getCodActuacion();
				long loIdMlValEquipAct = pCenmanMlValEquipAct.getIdMlValEquipAct();

				Object[][] obQueryValue = new Object[1][2];
				obQueryValue[0][0] = new Long( loIdMlValEquipAct);
				obQueryValue[0][1] = strCodActuacion;
				List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainInspectionResult", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection() ) ;
				List vecValue = (Vector) ( (Vector) vecQS ).elementAt( 0 );
				String strCodResultado = "";
				if (((Vector) vecValue).size() > 0) {
					 Object[] objRow = (Object[]) ( (Vector) vecValue ).elementAt( 0 );
					 strCodResultado = (String)objRow[0];
				}
				Calendar cal = Calendar.getInstance();
				if (strCodResultado != null) {
    				//O no se conoce el resultado o es satisfactorio. Viene por aqui
    				if (strCodResultado.equals("") || strCodResultado.equals(CenManShared.getMlInspeccionCodResultadoSatisf())) {
    				    if (!pCenmanMlValEquipAct.isNullPeriodicidad() && !pFicha.isNullUndPeriodo()) {
        					cal.setTime(pCenmanMlValEquipAct.getFecReferencia());
        					String strUd = pFicha.getUndPeriodo();
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoYear())) {
        						cal.add(Calendar.YEAR, new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoMonth())) {
        						cal.add(Calendar.MONTH, new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoWeek())) {
        						cal.add(Calendar.DATE, 7* new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoDay())) {
        						cal.add(Calendar.DATE, new Long(
        								pCenmanMlValEquipAct.getPeriodicidad()).intValue());
        					}
        					pCenmanMlValEquipAct.setFecProxInspeccion(new Date(cal.getTime().getTime()));
    				    } else {
    				    	pCenmanMlValEquipAct.setNullFecProxInspeccion();
    				    }
    				//El resultado de la ultima inspeccion es desfavorable
    				} else if (strCodResultado.equals(CenManShared.getMlInspeccionCodResultadoNSatisf())) {
    				    if (!pCenmanMlValEquipAct.isNullPeriodicidadCorr() && !pFicha.isNullUndPeriodoCorr()) {
        					cal.setTime(pCenmanMlValEquipAct.getFecReferencia());
        					String strUd = pFicha.getUndPeriodoCorr();
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoYear()))
        						cal.add(Calendar.YEAR, new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoMonth()))
        						cal.add(Calendar.MONTH, new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoWeek()))
        						cal.add(Calendar.DATE, 7*new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					if (strUd.equals(CenManShared.getManTypeUndPeriodoDay()))
        						cal.add(Calendar.DATE, new Long(
        								pCenmanMlValEquipAct.getPeriodicidadCorr()).intValue());
        					pCenmanMlValEquipAct.setFecProxInspeccion(new Date(cal.getTime().getTime()));
    				    } else {
    				    	pCenmanMlValEquipAct.setNullFecProxInspeccion();
    				    }
    				}
				} else {
				    pCenmanMlValEquipAct.setNullFecProxInspeccion();
				}
            } catch(InvalidRequest e) {
                throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD ));
            } catch(GcqsQuerySystemException e) {
                throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD ));
            } catch( SQLException e ) {
                String strMessage = String_helper.format( object.getResourceBundle().getString(_ERROR_OPERATION_DATABASE), _CLASS_NAME );
                throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_OPERATION_DATABASE, strMessage) );
            }
		}
		return pCenmanMlValEquipAct;
	}

	/**
	 * Metodo que evalua las formulas de periodicidad, periodicidad correctiva,
	 * grupo de documentos, competencia y categoria
	 *
	 * @param pCenmanMlValEquipAct
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct formulaEvaluation(CenmanMlValEquipAct pCenmanMlValEquipAct, ExecuteObject object ) throws CenBusinessRuleException {

		ArrayList lstResult = null;
		Object[] obInputArgs = null;
		if (pCenmanMlValEquipAct != null) {
			try {
				long loIdMlRegEquipos = pCenmanMlValEquipAct.getIdMlRegEquipos();
				long loIdMlTipoActuacion = pCenmanMlValEquipAct.getIdMlTipoActuacion();
				if (conn == null) {
				    conn = object.getConnection();
				}
				CenmanMlFichaActuaciones pFicha = CenmanMlFichaActuaciones.read(conn, loIdMlTipoActuacion);
				// The sheet holds one formula code per result; a zero code makes evalue return
				// "0", so that result becomes 0 or "0".
				long loIdFormulaPer = pFicha.getIdFormulaPer();
				long loIdFormulaPerCorr = pFicha.getIdFormulaPerCorr();
				long loIdFormulaComp = pFicha.getIdFormulaComp();
				long loIdFormulaGama = pFicha.getIdFormulaGama();
				long loIdFormulaCat = pFicha.getIdFormulaCategoria();
				long loIdFormulaHorasEq = pFicha.getIdForHorasEq();
				long loIdFormulaDiasRestantes = pFicha.getIdForDiasRestantes();
				//Formula del periodo de inhibicion
				long loIdFormulaPeriodoInhib = pFicha.getIdForPeriodInhib();
				long loIdFormulaDesOt = pFicha.getIdForDesOt();

				// Created once per instance and kept across records, so a later record whose
				// expanded SQL matches an earlier one skips the database round trip.
				if (htFormulaResult == null) {
					htFormulaResult = new Hashtable();
				}
				//Periodicidad:
				String strDesFormula = getDescFormula(loIdFormulaPer, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strPeriodForm = _SELECT
						+ evalue(loIdFormulaPer, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				Long lResult = null;
				String strResult = null;
				Log.getInstance().info("SQL = " + strPeriodForm + " ID = " + loIdFormulaPer);
				// Cached values are turned back into text and parsed, so both Long and String
				// entries are read the same way.
				if (htFormulaResult.containsKey(strPeriodForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strPeriodForm)));
				} else {
					// executeTempSentence returns RegOutBD rows; only the text of the first row is
					// used.
					lstResult = DynamicQueryObject.executeTempSentence(conn, strPeriodForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
					}
					htFormulaResult.put(strPeriodForm, lResult);
				}
				// A negative result clears the periodicity; zero and positive values are stored. A
				// result of -1 leaves the record without periodicity, and on the satisfactory path
				// dateCalculation then clears its next inspection date.
				if (lResult != null) {
					if (lResult < 0) {
						pCenmanMlValEquipAct.setNullPeriodicidad();
					} else {
						pCenmanMlValEquipAct.setPeriodicidad(lResult);
					}
				} else {
					pCenmanMlValEquipAct.setNullPeriodicidad();
				}
				//Periodicidad correctiva:
				strDesFormula = getDescFormula(loIdFormulaPerCorr, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strCorrPeriodForm = _SELECT
						+ evalue(loIdFormulaPerCorr, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				if (htFormulaResult.containsKey(strCorrPeriodForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strCorrPeriodForm)));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strCorrPeriodForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
					}
					htFormulaResult.put(strCorrPeriodForm, lResult);
				}
				if (lResult != null) {
					if (lResult < 0) {
						pCenmanMlValEquipAct.setNullPeriodicidadCorr();
					} else {
						pCenmanMlValEquipAct.setPeriodicidadCorr(lResult);
					}
				} else {
					pCenmanMlValEquipAct.setNullPeriodicidadCorr();
				}
				//Grupo de documentos:
				strDesFormula = getDescFormula(loIdFormulaGama, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strGamaForm = _SELECT
						+ evalue(loIdFormulaGama, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				// This result is cached as String.valueOf(lResult), so a formula that yielded
				// nothing is stored as the text "null" and read back as no document.
				if (htFormulaResult.containsKey(strGamaForm)) {
					if ((String.valueOf(htFormulaResult.get(strGamaForm)).equals("null"))
							|| (htFormulaResult.get(strGamaForm) == null)) {
						lResult = null;
					} else {
						lResult = new Long(String.valueOf(htFormulaResult.get(strGamaForm)));
					}
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strGamaForm);
					if (!lstResult.isEmpty()) {
						String strRes = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
						// A null column comes back as the text "null" through String.valueOf and
						// maps to a cleared internal document.
						if (!strRes.equals("null")) {
							lResult = new Long(strRes);
						} else {
							lResult = null;
						}
					}
					htFormulaResult.put(strGamaForm, String.valueOf(lResult));
				}
				if (lResult != null) {
					pCenmanMlValEquipAct.setIdDocumentoInt(lResult);
				} else {
					pCenmanMlValEquipAct.setNullIdDocumentoInt();
				}
				//Competencia
				strDesFormula = getDescFormula(loIdFormulaComp, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strCompForm = _SELECT
						+ evalue(loIdFormulaComp, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				// Competence is text; a null column, seen as "null", clears it.
				if (htFormulaResult.containsKey(strCompForm)) {
					strResult = String.valueOf(htFormulaResult.get(strCompForm));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strCompForm);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
					}
					htFormulaResult.put(strCompForm, strResult);
				}
				if (strResult != null && !strResult.equals("null")) {
					pCenmanMlValEquipAct.setCompetencia(strResult);
				} else {
					pCenmanMlValEquipAct.setNullCompetencia();
				}
				//Categoria
				strDesFormula = getDescFormula(loIdFormulaCat, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strCategForm = _SELECT
						+ evalue(loIdFormulaCat, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				if (htFormulaResult.containsKey(strCategForm)) {
					strResult = String.valueOf(htFormulaResult.get(strCategForm));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strCategForm);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
					}
					htFormulaResult.put(strCategForm, strResult);
				}
				// Category is set whenever a result string exists.
				if (strResult != null) {
					pCenmanMlValEquipAct.setCategoria(strResult);
				} else {
					pCenmanMlValEquipAct.setNullCategoria();
				}

				//HORAS EQUIVALENTES
				strDesFormula = getDescFormula(loIdFormulaHorasEq, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strHorasEquForm = _SELECT
						+ evalue(loIdFormulaHorasEq, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				if (htFormulaResult.containsKey(strHorasEquForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strHorasEquForm)));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strHorasEquForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
					}
					htFormulaResult.put(strHorasEquForm, lResult);
				}

				//DIAS RESTANTES
				strDesFormula = getDescFormula(loIdFormulaDiasRestantes, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strDiasRestantesForm = _SELECT
						+ evalue(loIdFormulaDiasRestantes, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				if (htFormulaResult.containsKey(strDiasRestantesForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strDiasRestantesForm)));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strDiasRestantesForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
					}
					htFormulaResult.put(strDiasRestantesForm, lResult);
				}

				//Periodo de inhibicion
				strDesFormula = getDescFormula(loIdFormulaPeriodoInhib, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strInhibicionFor = _SELECT
						+ evalue(loIdFormulaPeriodoInhib, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				if (htFormulaResult.containsKey(strInhibicionFor)) {
					strResult = String.valueOf(htFormulaResult.get(strInhibicionFor));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strInhibicionFor);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
					}
					htFormulaResult.put(strInhibicionFor, strResult);
				}
				// The inhibition period must be numeric text; new Long throws
				// NumberFormatException otherwise, which is not among the exceptions converted
				// below.
				if (strResult != null && !strResult.equals("null")) {
					pCenmanMlValEquipAct.setPeriodoInhibicion(new Long(strResult));
				} else {
					pCenmanMlValEquipAct.setNullPeriodoInhibicion();
				}

				// id_ot_des
				strDesFormula = getDescFormula(loIdFormulaDesOt, object.getBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strFormDesOt = _SELECT
						+ evalue(loIdFormulaDesOt, loIdMlRegEquipos, pCenmanMlValEquipAct, object.getBundle(), object.getRequest(), conn)
						+ _DUAL;
				if (htFormulaResult.containsKey(strFormDesOt)) {
					strResult = String.valueOf(htFormulaResult.get(strFormDesOt));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strFormDesOt);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
					}
					htFormulaResult.put(strFormDesOt, strResult);
				}

				// The formula yields an internal document id; the record gets the id of the first
				// task linked to that document, or no task when none is linked.
				if (strResult != null && !strResult.equals("null")) {
					//ASOCIAMOS EL DOCUMENTO CON SU TAREA
					try {
						long loIdDocum = new Long(strResult).longValue();
						// The where clause is built from the parsed long, so only a number reaches
						// the SQL text.
						Vector vTareas = CenmanEmDocTareas.search(conn, "id_documento = "
								+ loIdDocum, "");
						if (!vTareas.isEmpty()) {
							// With several linked tasks, the first one in search order is used.
							long loIdTarea = ((CenmanEmDocTareas) vTareas.get(0)).getIdDocTarea();
							pCenmanMlValEquipAct.setDesOt(loIdTarea);
						} else {
							Log.getInstance().trace("El Documento interno: " + loIdDocum + " no tiene asociada ninguna tarea.");
							pCenmanMlValEquipAct.setNullDesOt();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					pCenmanMlValEquipAct.setNullDesOt();
				}
			} catch( SQLException e ) {
				e.printStackTrace();
				throw( new CenBusinessRuleException( _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			} catch(CenDynamicQueryNoDataFoundException e) {
				e.printStackTrace();
				throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			} catch(CenDynamicQueryTooManyRowsException e) {
				e.printStackTrace();
				throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			} catch(CenDynamicQueryTimeOutException e) {
				e.printStackTrace();
				throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			}
		}
		return pCenmanMlValEquipAct;
	}

	/**
	 * Metodo que evalua las formulas de periodicidad, periodicidad correctiva,
	 * grupo de documentos, competencia y categoria
	 *
	 * @param pCenmanMlValEquipAct
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct formulaEvaluation(CenmanMlValEquipAct pCenmanMlValEquipAct, CenManBatchSessionObject object ) throws CenBusinessRuleException {

		ArrayList lstResult = null;
		Object[] obInputArgs = null;
		if (pCenmanMlValEquipAct != null) {
			try {
				long loIdMlRegEquipos = pCenmanMlValEquipAct.getIdMlRegEquipos();
				long loIdMlTipoActuacion = pCenmanMlValEquipAct.getIdMlTipoActuacion();
				if (conn == null) {
				    conn = object.getConnection();
				}
				CenmanMlFichaActuaciones pFicha = CenmanMlFichaActuaciones.read(conn, loIdMlTipoActuacion);
				long loIdFormulaPer = pFicha.getIdFormulaPer();
				long loIdFormulaPerCorr = pFicha.getIdFormulaPerCorr();
				long loIdFormulaComp = pFicha.getIdFormulaComp();
				long loIdFormulaGama = pFicha.getIdFormulaGama();
				long loIdFormulaCat = pFicha.getIdFormulaCategoria();
				long loIdFormulaHorasEq = pFicha.getIdForHorasEq();
				long loIdFormulaDiasRestantes = pFicha.getIdForDiasRestantes();
				//Formula del periodo de inhibicion
				long loIdFormulaPeriodoInhib = pFicha.getIdForPeriodInhib();
				long loIdFormulaDesOt = pFicha.getIdForDesOt();

				if (htFormulaResult == null) {
					htFormulaResult = new Hashtable();
				}
				//Periodicidad:
				String strDesFormula = getDescFormula(loIdFormulaPer, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strPeriodForm = _SELECT
						+ evalue(loIdFormulaPer, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				Long lResult = null;
				String strResult = null;
				if (htFormulaResult.containsKey(strPeriodForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strPeriodForm)));
				} else {
					Log.getInstance().info("Ejecutando fórmula:" + strPeriodForm);
					lstResult = DynamicQueryObject.executeTempSentence(conn, strPeriodForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
						Log.getInstance().info("Resultado fórmula:" + lResult);
					}
					htFormulaResult.put(strPeriodForm, lResult);
				}
				if (lResult != null) {
					if (lResult < 0) {
						pCenmanMlValEquipAct.setNullPeriodicidad();
					} else {
						pCenmanMlValEquipAct.setPeriodicidad(lResult);
					}
				} else {
					pCenmanMlValEquipAct.setNullPeriodicidad();
				}
				//Periodicidad correctiva:
				strDesFormula = getDescFormula(loIdFormulaPerCorr, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strCorrPeriodForm = _SELECT
						+ evalue(loIdFormulaPerCorr, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strCorrPeriodForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strCorrPeriodForm)));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strCorrPeriodForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
						Log.getInstance().info("Resultado fórmula:" + lResult);
					}
					htFormulaResult.put(strCorrPeriodForm, lResult);
				}
				if (lResult != null) {
					if (lResult < 0) {
						pCenmanMlValEquipAct.setNullPeriodicidadCorr();
					} else {
						pCenmanMlValEquipAct.setPeriodicidadCorr(lResult);
					}
				} else {
					pCenmanMlValEquipAct.setNullPeriodicidadCorr();
				}
				//Grupo de documentos:
				strDesFormula = getDescFormula(loIdFormulaGama, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strGamaForm = _SELECT
						+ evalue(loIdFormulaGama, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strGamaForm)) {
					if ((String.valueOf(htFormulaResult.get(strGamaForm)).equals("null"))
							|| (htFormulaResult.get(strGamaForm) == null)) {
						lResult = null;
					} else {
						lResult = new Long(String.valueOf(htFormulaResult.get(strGamaForm)));
					}
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strGamaForm);
					if (!lstResult.isEmpty()) {
						String strRes = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
						if (!strRes.equals("null")) {
							lResult = new Long(strRes);
							Log.getInstance().info("Resultado fórmula:" + lResult);
						} else {
							lResult = null;
						}
					}
					htFormulaResult.put(strGamaForm, String.valueOf(lResult));
				}
				if (lResult != null) {
					pCenmanMlValEquipAct.setIdDocumentoInt(lResult);
				} else {
					pCenmanMlValEquipAct.setNullIdDocumentoInt();
				}
				//Competencia
				strDesFormula = getDescFormula(loIdFormulaComp, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strCompForm = _SELECT
						+ evalue(loIdFormulaComp, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strCompForm)) {
					strResult = String.valueOf(htFormulaResult.get(strCompForm));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strCompForm);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
						Log.getInstance().info("Resultado fórmula:" + strResult);
					}
					htFormulaResult.put(strCompForm, strResult);
				}
				if (strResult != null && !strResult.equals("null")) {
					pCenmanMlValEquipAct.setCompetencia(strResult);
				} else {
					pCenmanMlValEquipAct.setNullCompetencia();
				}
				//Categoria
				strDesFormula = getDescFormula(loIdFormulaCat, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strCategForm = _SELECT
						+ evalue(loIdFormulaCat, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strCategForm)) {
					strResult = String.valueOf(htFormulaResult.get(strCategForm));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strCategForm);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
						Log.getInstance().info("Resultado fórmula:" + strResult);
					}
					htFormulaResult.put(strCategForm, strResult);
				}
				if (strResult != null) {
					pCenmanMlValEquipAct.setCategoria(strResult);
				} else {
					pCenmanMlValEquipAct.setNullCategoria();
				}

				//HORAS EQUIVALENTES
				strDesFormula = getDescFormula(loIdFormulaHorasEq, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strHorasEquForm = _SELECT
						+ evalue(loIdFormulaHorasEq, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strHorasEquForm)) {
					lResult = new Long(String.valueOf(htFormulaResult.get(strHorasEquForm)));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strHorasEquForm);
					if (!lstResult.isEmpty()) {
						lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
						Log.getInstance().info("Resultado fórmula:" + lResult);
					}
					htFormulaResult.put(strHorasEquForm, lResult);
				}

				boolean bActualizar = false;
				// Only a result above zero takes the advance-notice path; zero or negative results
				// take the days-remaining path.
				if (lResult > 0) {
					bActualizar = true;
					Log.getInstance().info("La fórmula de las horas equivalentes ha devuelto true");
				} else {
					Log.getInstance().info("La fórmula de las horas equivalentes ha devuelto false");
				}

				if (bActualizar) {
					//Si no esta calculada, se calcula la nueva fecha de proxima inspeccion a partir de la antelacion
					if (!pCenmanMlValEquipAct.getCalculado()) {
						// The advance notice is configured in hours and turned into whole days by
						// integer division: 72 hours gives 3 days, 30 hours gives 1.
						int iHorasAntelacion = CenManShared.getManHorasAntelacionReglamentos();
						Log.getInstance().info("La cte de las horas de antelación vale: " + iHorasAntelacion);
						
						int iDiasSumados = iHorasAntelacion / 24;
						Calendar calendar = Calendar.getInstance();
						// The new date counts from the current time, not from the reference date
						// used by dateCalculation.
						calendar.setTime(new java.util.Date(System.currentTimeMillis()));
						calendar.add(Calendar.DAY_OF_MONTH, iDiasSumados);

						//Generamos un objeto de tipo Date con la fecha de hoy + la antelacion
						pCenmanMlValEquipAct.setFecProxInspeccion(new Date(calendar.getTimeInMillis()));
						// Marking the record calculated makes executeOperation skip
						// dateCalculation, so this date is not overwritten.
						pCenmanMlValEquipAct.setCalculado(true);
						pCenmanMlValEquipAct.setDiasRestantes(0);
					}
				} else {
					//DIAS RESTANTES
					strDesFormula = getDescFormula(loIdFormulaDiasRestantes, object.getResourceBundle());
					obInputArgs = new Object[] { strDesFormula };
					String strDiasRestantesForm = _SELECT
							+ evalue(loIdFormulaDiasRestantes, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
							+ _DUAL;
					if (htFormulaResult.containsKey(strDiasRestantesForm)) {
						lResult = new Long(String.valueOf(htFormulaResult.get(strDiasRestantesForm)));
					} else {
						lstResult = DynamicQueryObject.executeTempSentence(conn, strDiasRestantesForm);
						if (!lstResult.isEmpty()) {
							lResult = new Long(String.valueOf(((RegOutBD) lstResult.get(0)).getString()));
							Log.getInstance().info("Resultado fórmula:" + lResult);
						}
						htFormulaResult.put(strDiasRestantesForm, lResult);
					}
					// Without a result the record's days remaining are left unchanged.
					if (lResult != null) {
						pCenmanMlValEquipAct.setDiasRestantes(lResult);
					}
					// Clearing the flag lets executeOperation recompute the next inspection date
					// from the periodicity.
					pCenmanMlValEquipAct.setCalculado(false);
				}

				//Periodo de inhibicion
				strDesFormula = getDescFormula(loIdFormulaPeriodoInhib, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strInhibicionFor = _SELECT
						+ evalue(loIdFormulaPeriodoInhib, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strInhibicionFor)) {
					strResult = String.valueOf(htFormulaResult.get(strInhibicionFor));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strInhibicionFor);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
						Log.getInstance().info("Resultado fórmula:" + strResult);
					}
					htFormulaResult.put(strInhibicionFor, strResult);
				}
				if (strResult != null && !strResult.equals("null")) {
					pCenmanMlValEquipAct.setPeriodoInhibicion(new Long(strResult));
				} else {
					pCenmanMlValEquipAct.setNullPeriodoInhibicion();
				}

				// id_ot_des
				strDesFormula = getDescFormula(loIdFormulaDesOt, object.getResourceBundle());
				obInputArgs = new Object[] { strDesFormula };
				String strFormDesOt = _SELECT
						+ evalue(loIdFormulaDesOt, loIdMlRegEquipos, pCenmanMlValEquipAct, object)
						+ _DUAL;
				if (htFormulaResult.containsKey(strFormDesOt)) {
					strResult = String.valueOf(htFormulaResult.get(strFormDesOt));
				} else {
					lstResult = DynamicQueryObject.executeTempSentence(conn, strFormDesOt);
					if (!lstResult.isEmpty()) {
						strResult = String.valueOf(((RegOutBD) lstResult.get(0)).getString());
						Log.getInstance().info("Resultado fórmula:" + strResult);
					}
					htFormulaResult.put(strFormDesOt, strResult);
				}

				if (strResult != null && !strResult.equals("null")) {
					//ASOCIAMOS EL DOCUMENTO CON SU TAREA
					try {
						long loIdDocum = new Long(strResult).longValue();
						Vector vTareas = CenmanEmDocTareas.search(conn, "id_documento = "
								+ loIdDocum, "");
						if (!vTareas.isEmpty()) {
							long loIdTarea = ((CenmanEmDocTareas) vTareas.get(0)).getIdDocTarea();
							pCenmanMlValEquipAct.setDesOt(loIdTarea);
						} else {
							Log.getInstance().trace("El Documento interno: " + loIdDocum + " no tiene asociada ninguna tarea.");
							pCenmanMlValEquipAct.setNullDesOt();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					pCenmanMlValEquipAct.setNullDesOt();
				}
			} catch( SQLException e ) {
				e.printStackTrace();
				throw( new CenBusinessRuleException( _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			} catch(CenDynamicQueryNoDataFoundException e) {
				e.printStackTrace();
				throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			} catch(CenDynamicQueryTooManyRowsException e) {
				e.printStackTrace();
				throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			} catch(CenDynamicQueryTimeOutException e) {
				e.printStackTrace();
				throw( Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs), ((CenManResourceBundle)object.getResourceBundle()).getString(_ERROR_FORMUL, obInputArgs) ));
			}
		}
		return pCenmanMlValEquipAct;
	}
	
    /**
     * Metodo para substituir las sub-formulas de una formula principal
     * @param szDesIdiSql
     * @param bundle
     * @param conn
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
	public static String expandFormula( String szDesIdiSql, ResourceBundle bundle, Connection conn ) throws SQLException, CenBusinessRuleException{
        String szResult = null;
        StringBuffer sbDesIdiSql = null;
        String szSubDesIdiSql = null;
        long lFormulaCode = -1;
        int i = 0;
        int j = 0;
        CenbdtFor pCenbdtFor = null;
        long lCteMaxFormulaExpansions = 0;
        long lExpansions = 0;
        
        szResult = szDesIdiSql;
        
        i = szResult.indexOf( _SUBFORMULA_DELIMITER );
        while( i != -1 ){
            
            // The search for the closing delimiter starts at the last character of the opening
            // one. For "$#$12$#$", i is 0, j is found at 5 and substring(3, 5) gives "12".
            j = szResult.indexOf( _SUBFORMULA_DELIMITER, i + _SUBFORMULA_DELIMITER.length() - 1 );
            
            // An unclosed reference ends the scan.
            if (j == -1){
                i = -1;
                continue;
            }
            
            // -1 is the "not a formula code" answer, so a reference cannot name formula -1.
            lFormulaCode = extractFormulaCode(szResult.substring(i + _SUBFORMULA_DELIMITER.length(), j), 0);
            // j now points at the last character of the closing delimiter (7 in the example), so
            // substring(j + 1) keeps everything after the reference.
            j = j + _SUBFORMULA_DELIMITER.length() - 1;
            
            // Si el trozo es un numero
            if( lFormulaCode != -1){
                lExpansions++;
                // The limit is read on each expansion; zero or a negative value disables it.
                lCteMaxFormulaExpansions = CenBdiShared.getMaxFormulaExpansions();             

                // Se comprueba que no sobrepase el maximo de expansiones permitidas
                if (lCteMaxFormulaExpansions>0 && lExpansions>lCteMaxFormulaExpansions ){
                    // The limit itself is the argument of the ErrorFormula message.
                    Object[] errArg = new Object[] {new Long(lCteMaxFormulaExpansions).toString()};
                    throw new CenBusinessRuleException(100, "MaxFormulaExpansionsExceeded", ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, errArg), ((CenManResourceBundle)bundle).getString(_ERROR_FORMUL, errArg));
                }
                
                // Leer una formula de BBDD
                pCenbdtFor = CenbdtFor.read(conn, lFormulaCode);
                if (pCenbdtFor != null){
                    szSubDesIdiSql = pCenbdtFor.getDesIdiSql();
                }else
                    szSubDesIdiSql = "";
                
                // Expandimos la formula de una manera estandar.
                sbDesIdiSql = new StringBuffer();
                sbDesIdiSql.append( szResult.substring(0, i ) );   
                sbDesIdiSql.append( szSubDesIdiSql );       
                sbDesIdiSql.append( szResult.substring(j+1, szResult.length()) );
                szResult = sbDesIdiSql.toString();
                
                // Comenzamos a buscar desde la ultima posicion
                i = szResult.indexOf( _SUBFORMULA_DELIMITER, i );
            }
            // No es un numero u ocurrio un estrago, actualizamos nuestra posicion de busqueda
            else{
                i = j + 1;
            }
        }
        
        return szResult;
	}	

    /**
     * Metodo que extrae el codigo de formula de un string formateado.
     * @param szDesIdiSql
     * @param index
     * @return
     */
    private static long extractFormulaCode( String szDesIdiSql, int index ){
  
        int iFirstOcurrenceLastIndex = -1;
        int iLastOcurrenceFirstIndex = -1;
        String szFormulaCode = null;
        long lFormulaCode = -1;
        
        try{

            lFormulaCode = Long.parseLong(szDesIdiSql);
            
        }catch (NumberFormatException e){
            // Prints a stack trace for every non-numeric body before trying the fallback.
            e.printStackTrace();
            // Nos quedamos con el conjunto de todo lo de despues del primer simbolo.
            iFirstOcurrenceLastIndex = szDesIdiSql.indexOf( _SUBFORMULA_DELIMITER, index );
              
            // No encontramos ningun delimitador
            if(iFirstOcurrenceLastIndex == -1){
                return -1;
            }
              
            // Now the index of the delimiter's last character, so the second search cannot match
            // the same delimiter again.
            iFirstOcurrenceLastIndex = iFirstOcurrenceLastIndex + _SUBFORMULA_DELIMITER.length() - 1;
            
            // Volvemos a localizar el delimitador dentro del substring anterior.
            iLastOcurrenceFirstIndex = szDesIdiSql.indexOf( _SUBFORMULA_DELIMITER, iFirstOcurrenceLastIndex );
              
            // No encontramos ningun delimitador
            if(iLastOcurrenceFirstIndex == -1){
                return -1;
            }
            
            szFormulaCode = szDesIdiSql.substring( iFirstOcurrenceLastIndex + 1, iLastOcurrenceFirstIndex );
            
            try{
                // A non-numeric inner body also gives -1.
                lFormulaCode = Long.parseLong(szFormulaCode);
              }
              catch (NumberFormatException e1){
            	return -1;
              }
        }   
        
        return lFormulaCode;
    }

	/**
	 * Metodo principal que ejecuta las formulas de periodicidad, periodicidad
	 * correctiva, grupo de documentos, competencia y categoria, y en caso de
	 * que la periodicidad no esta informada y por tanto la fecha de proxima
	 * inspeccion estuviese manualmente indicada, la calcula.
	 *
	 * @param pCenmanMlValEquipAct
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct executeOperation(CenmanMlValEquipAct pCenmanMlValEquipAct, ExecuteObject object) throws CenBusinessRuleException {
		CenmanMlValEquipAct pCenmanMlValEquipActAux = null;
		pCenmanMlValEquipActAux = formulaEvaluation(pCenmanMlValEquipAct, object);
		//Si la fecha no se ha calculado ya, se calcula
		if (!pCenmanMlValEquipAct.getCalculado()) {
			pCenmanMlValEquipActAux = dateCalculation(pCenmanMlValEquipActAux, object);
		}
		return pCenmanMlValEquipActAux;
	}

	/**
	 * Metodo principal que ejecuta las formulas de periodicidad, periodicidad
	 * correctiva, grupo de documentos, competencia y categoria, y en caso de
	 * que la periodicidad no esta informada y por tanto la fecha de proxima
	 * inspeccion estuviese manualmente indicada, la calcula.
	 *
	 * @param pCenmanMlValEquipAct
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct executeOperation(CenmanMlValEquipAct pCenmanMlValEquipAct, CenManBatchSessionObject object) throws CenBusinessRuleException {
		CenmanMlValEquipAct pCenmanMlValEquipActAux = null;
		pCenmanMlValEquipActAux = formulaEvaluation(pCenmanMlValEquipAct, object);
		//Si la fecha no se ha calculado ya, se calcula
		if (!pCenmanMlValEquipAct.getCalculado()) {
			pCenmanMlValEquipActAux = dateCalculation(pCenmanMlValEquipActAux, object);
		}
		return pCenmanMlValEquipActAux;
	}

	/**
	 * Método para comprobar si la actuación está inhibida por otra actuación que la comprende. Sólo informaremos el campo Flag_inhibida
	 * y en caso de que esté inhibida, también el campo  id_ml_actuacion_inhibe, indicando el id de la actuación que la está inhibiendo.
	 * @param cenmanMlValEquipAct
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct actuacionInhibida(CenmanMlValEquipAct cenmanMlValEquipAct, ExecuteObject object) throws CenBusinessRuleException{

		CenmanMlValEquipAct pEquipAct = null;
		boolean bInhibida = false;
        Log log = Log.getInstance();
        
		try {
				long loIdMlTipoActuacion = cenmanMlValEquipAct.getIdMlTipoActuacion();

				// Selects the action sheets that some sheet lists as comprised and that belong to
				// the same regulation equipment type as the record's equipment register; only
				// these can be inhibited.
				String strWhere = 	
					"COD_ACTUACION IN (SELECT COD_ACTUACION_COMPRENDIDA " +
									   "FROM CENMAN_ML_FICHA_ACTUACIONES " +
									   "WHERE COD_ACTUACION_COMPRENDIDA IS NOT NULL) " +
					"AND ID_REGL_TIPO_EQUIPO IN( " +
							"SELECT ID_REGL_TIPO_EQUIPO " +
							"FROM  CENMAN_ML_REGLAMENTO_EQUIPOS " +
							"WHERE ID_ML_REG_EQUIPOS = " + cenmanMlValEquipAct.getIdMlRegEquipos() + ")";
				
				//Recogemos todas las fichas de actuaciones que comprenden la actuación pasada por parámetro
				Vector vlistaActComprendidas = CenmanMlFichaActuaciones.search( conn, strWhere,"" );
	
				long loIdMlTipoActComprendida = 0;
				long lsize = 0;
				lsize = vlistaActComprendidas.size();

				//Vamos recorriendo la lista
				int k = 0;
				while (k < lsize) {
	
					//Recogemos la ficha en la posicion k
					CenmanMlFichaActuaciones pFichaActuacionesCompr = (CenmanMlFichaActuaciones)vlistaActComprendidas.get(k);
					k++;
					
					//Recogemos el id_Ml_tipo_actuacion
					loIdMlTipoActComprendida = pFichaActuacionesCompr.getIdMlTipoActuacion();
					// Only the sheet of the current target type is examined; other entries are
					// skipped.
					if(loIdMlTipoActuacion == loIdMlTipoActComprendida){
						
						//Recogemos todas las actuaciones que pueden inhibir la actuación recibida.
						Vector vFichaAct = CenmanMlFichaActuaciones.search(conn,"cod_actuacion_comprendida = " +  pFichaActuacionesCompr.getCodActuacion() +
												" and id_regl_tipo_equipo = " + pFichaActuacionesCompr.getIdReglTipoEquipo() , "");  
						long lTam = vFichaAct.size();
						for( int i=0; i< lTam ; i++) {
							
							//Unidad de Periodo de inhibicion
							String strUdInhib = ((CenmanMlFichaActuaciones)vFichaAct.get(i)).getUndPeriodoInhib();
							
							//id de la actuación que inhibe.
							long loIdMlTipoActuacionPadre = ((CenmanMlFichaActuaciones)vFichaAct.get(i)).getIdMlTipoActuacion();
							
							//Recogemos todas las actuaciones del equipo que pueden inhibir la actuación recibida
							Vector vEquipAct = CenmanMlValEquipAct.search(conn,"id_ml_tipo_actuacion = " + loIdMlTipoActuacionPadre +
																				 "and id_ml_reg_equipos = " +  cenmanMlValEquipAct.getIdMlRegEquipos() , "");
							long lTamEquipAct = vEquipAct.size();
							
							for( int j=0; j< lTamEquipAct ; j++) {
								pEquipAct = (CenmanMlValEquipAct)vEquipAct.get(j);

								// Tenemos que ver si la fecha de proxima inspeccion
								// de la actuación que estamos modificando está incluida en el periodo 
								// de inhibicion
								
								//fecha próxima inspección de la actuación que inhibe
								java.util.Date fecProxInpeccionPadre = pEquipAct.getFecProxInspeccion();

								//Periodo de inhibicion de la actuación que inhibe
								int periodoInhi = (int)pEquipAct.getPeriodoInhibicion();
								
								// nForward mirrors the period backward, so the window runs from
								// the inhibitor's next inspection minus the period to the same
								// date plus the period; a 6-month period gives a window of 6
								// months on either side.
								int nForward = -1;
								java.util.Date fechaMax = null;
								java.util.Date fechaMin = null;
								
								//fecha máxima y mínima
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoYear())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateYears(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateYears(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}	
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoMonth())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateMonths(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateMonths(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoWeek())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateWeeks(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateWeeks(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoDay())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateDays(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateDays(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}
								
								//Recuperamos la fecha de próxima inspección de la actuación que estamos modificando
								java.util.Date fecProxInspeccion = cenmanMlValEquipAct.getFecProxInspeccion();
								
								//Aplicamos paréntesis lógicos
								if(((fecProxInspeccion.before(fechaMax)) || (fecProxInspeccion.equals(fechaMax)))
									&&
								   ((fecProxInspeccion.after(fechaMin)) || (fecProxInspeccion.equals(fechaMin)))){	

									//tiene actuación que la inhibe!!
									cenmanMlValEquipAct.setFlgInhibida(true);
									bInhibida = true;
									cenmanMlValEquipAct.setIdMlActuacionInhibe(loIdMlTipoActuacionPadre);
								
							   }else{
									// bInhibida keeps an earlier hit, so once one inhibitor
									// matched, later non-matching ones do not set the flag back to
									// false.
									cenmanMlValEquipAct.setFlgInhibida(bInhibida);
									// The inhibitor becomes the new target and k = 0 restarts the
									// outer scan, so the sheets that comprise the inhibitor are
									// checked next.
									loIdMlTipoActuacion = loIdMlTipoActuacionPadre;
									//Se vuelve a recorrer la lista con la actuación padre
									k = 0;
								}
								
							}//fin for 2
	
						}//fin for 1
	
					}//fin if 2
	
				}//fin while
	
		} catch(SQLException e) {
    		String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), new Integer(_INPUT));
            log.error(String.valueOf(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE, strMessage)));
        } 
		return cenmanMlValEquipAct;
	}
	
	/**
	 * Método para comprobar si la actuación está inhibida por otra actuación que la comprende. Sólo informaremos el campo Flag_inhibida
	 * y en caso de que esté inhibida, también el campo  id_ml_actuacion_inhibe, indicando el id de la actuación que la está inhibiendo.
	 * @param cenmanMlValEquipAct
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	public CenmanMlValEquipAct actuacionInhibida(CenmanMlValEquipAct cenmanMlValEquipAct, CenManBatchSessionObject object) throws CenBusinessRuleException{

		CenmanMlValEquipAct pEquipAct = null;
		boolean bInhibida = false;
        Log log = Log.getInstance();
        
		try {
				long loIdMlTipoActuacion = cenmanMlValEquipAct.getIdMlTipoActuacion();

				String strWhere = 	
					"COD_ACTUACION IN (SELECT COD_ACTUACION_COMPRENDIDA " +
									   "FROM CENMAN_ML_FICHA_ACTUACIONES " +
									   "WHERE COD_ACTUACION_COMPRENDIDA IS NOT NULL) " +
					"AND ID_REGL_TIPO_EQUIPO IN( " +
							"SELECT ID_REGL_TIPO_EQUIPO " +
							"FROM  CENMAN_ML_REGLAMENTO_EQUIPOS " +
							"WHERE ID_ML_REG_EQUIPOS = " + cenmanMlValEquipAct.getIdMlRegEquipos() + ")";
				
				//Recogemos todas las fichas de actuaciones que comprenden la actuación pasada por parámetro
				Vector vlistaActComprendidas = CenmanMlFichaActuaciones.search( conn, strWhere,"" );
	
				long loIdMlTipoActComprendida = 0;
				long lsize = 0;
				lsize = vlistaActComprendidas.size();

				//Vamos recorriendo la lista
				int k = 0;
				while (k < lsize) {
	
					//Recogemos la ficha en la posicion k
					CenmanMlFichaActuaciones pFichaActuacionesCompr = (CenmanMlFichaActuaciones)vlistaActComprendidas.get(k);
					k++;
					
					//Recogemos el id_Ml_tipo_actuacion
					loIdMlTipoActComprendida = pFichaActuacionesCompr.getIdMlTipoActuacion();
					if(loIdMlTipoActuacion == loIdMlTipoActComprendida){
						
						//Recogemos todas las actuaciones que pueden inhibir la actuación recibida.
						Vector vFichaAct = CenmanMlFichaActuaciones.search(conn,"cod_actuacion_comprendida = " +  pFichaActuacionesCompr.getCodActuacion() +
												" and id_regl_tipo_equipo = " + pFichaActuacionesCompr.getIdReglTipoEquipo() , "");  
						long lTam = vFichaAct.size();
						for( int i=0; i< lTam ; i++) {
							
							//Unidad de Periodo de inhibicion
							String strUdInhib = ((CenmanMlFichaActuaciones)vFichaAct.get(i)).getUndPeriodoInhib();
							
							//id de la actuación que inhibe.
							long loIdMlTipoActuacionPadre = ((CenmanMlFichaActuaciones)vFichaAct.get(i)).getIdMlTipoActuacion();
							
							//Recogemos todas las actuaciones del equipo que pueden inhibir la actuación recibida
							Vector vEquipAct = CenmanMlValEquipAct.search(conn,"id_ml_tipo_actuacion = " + loIdMlTipoActuacionPadre +
																				 "and id_ml_reg_equipos = " +  cenmanMlValEquipAct.getIdMlRegEquipos() , "");
							long lTamEquipAct = vEquipAct.size();
							
							for( int j=0; j< lTamEquipAct ; j++) {
								pEquipAct = (CenmanMlValEquipAct)vEquipAct.get(j);

								// Tenemos que ver si la fecha de proxima inspeccion
								// de la actuación que estamos modificando está incluida en el periodo 
								// de inhibicion
								
								//fecha próxima inspección de la actuación que inhibe
								java.util.Date fecProxInpeccionPadre = pEquipAct.getFecProxInspeccion();

								//Periodo de inhibicion de la actuación que inhibe
								int periodoInhi = (int)pEquipAct.getPeriodoInhibicion();
								
								int nForward = -1;
								java.util.Date fechaMax = null;
								java.util.Date fechaMin = null;
								
								//fecha máxima y mínima
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoYear())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateYears(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateYears(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}	
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoMonth())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateMonths(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateMonths(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoWeek())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateWeeks(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateWeeks(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}
								if (strUdInhib.equals(CenManShared.getManTypeUndPeriodoDay())) {
									fechaMax = new java.sql.Date((CenManDatesHelper.addDateDays(fecProxInpeccionPadre, periodoInhi)).getTime());
									fechaMin = new java.sql.Date((CenManDatesHelper.addDateDays(fecProxInpeccionPadre, periodoInhi * nForward)).getTime());
								}
								
								//Recuperamos la fecha de próxima inspección de la actuación que estamos modificando
								java.util.Date fecProxInspeccion = cenmanMlValEquipAct.getFecProxInspeccion();
								
								//Aplicamos paréntesis lógicos
								if(((fecProxInspeccion.before(fechaMax)) || (fecProxInspeccion.equals(fechaMax)))
									&&
								   ((fecProxInspeccion.after(fechaMin)) || (fecProxInspeccion.equals(fechaMin)))){	

									//tiene actuación que la inhibe!!
									cenmanMlValEquipAct.setFlgInhibida(true);
									bInhibida = true;
									cenmanMlValEquipAct.setIdMlActuacionInhibe(loIdMlTipoActuacionPadre);
								
							   }else{
									cenmanMlValEquipAct.setFlgInhibida(bInhibida);
									loIdMlTipoActuacion = loIdMlTipoActuacionPadre;
									//Se vuelve a recorrer la lista con la actuación padre
									k = 0;
								}
								
							}//fin for 2
	
						}//fin for 1
	
					}//fin if 2
	
				}//fin while
	
		} catch(SQLException e) {
    		String strMessage = String_helper.format(object.getResourceBundle().getString(_CANT_MAKE_ACTION_IN_TABLE), new Integer(_INPUT));
            log.error(String.valueOf(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE, strMessage)));
        } 
		return cenmanMlValEquipAct;
	}

}
