/*
 * Stores collected measure readings in the database and reports how many were handled.
 * collectOuterMeasureReadings hands the header and readings to a configured interface through
 * CenBdiInterfaceLaunchHelper and reads a count back from its result. collectShipProgReadings
 * works inside one transaction on a pooled connection with auto-commit off. It runs a named check
 * query over the distinct tag names and, if that query finds measures, deletes the ship-prog rows
 * that a second query returns for the first reading's year. It then maps each reading through its
 * tag and measure-tag to an insert or update, and commits. escapeSqlLiteral quotes the tag names
 * that go into the hand-built WHERE clauses.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionShipprog;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidaTag;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmTag;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class Description: This class holds the helper methods for collecting measure readings.
 * 
 */
public class CenBdiMeasureReadingsCollectorHelper {
	// ResourceBundle class name
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	// ResourceBundle error code names
	private static final String CEN_ERR_OPERATING_DB = "GetAutoCommitMode";
	/**
	 * Used both as the error code and as the bundle key for the localized message when the
	 * launcher raises CenActionNotAllowedException.
	 */
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	private static final String CTE_DELETE_PARAMETER_YEAR_VALUE = "DeleteParameterYearValue";
	private static final String _szFileProperties = new String("ocen.bdi.bdm.InterfazSHP.properties");
		
	/** This is the method that launches the given interface for collecting of outer measure readings
	 * @param stHeader
	 * @param lstReadingslist
	 * @param szInterfaceCode
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static long collectOuterMeasureReadings(CenRqHeaderData stHeader, List lstReadingsList, String szInterfaceCode) throws CenBusinessRuleException {		
		ArrayList lstArguments = new ArrayList();
		ArrayList nameArguments = new ArrayList();
		ArrayList result = null;
		long numInserted = 0;
		Long numberInserted = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;
	
		logInstance = Log.getInstance();
		// The bundle is later cast to CenBdiResourceBundle, so getBundle must resolve to that
		// class for the header's language and country.
		errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
		
		//Step 1. Prepare the arguments to invoke the interface
		lstArguments.add(stHeader);
		lstArguments.add(lstReadingsList);		
		// The names pair with lstArguments by position: HEADER_DATA labels the header and
		// COLLECTED_DATA labels the readings list.
		nameArguments.add("HEADER_DATA");
		nameArguments.add("COLLECTED_DATA"); 
		try {
			//Step 2. Launching the interface.
			result = CenBdiInterfaceLaunchHelper.launchInterface(stHeader, szInterfaceCode, lstArguments, nameArguments);			
			logInstance.trace(String.valueOf(result));
		} catch(CenActionNotAllowedException e){
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			// Every failure is turned into a CenBusinessRuleException with code -100, so callers
			// see a single exception type.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INTERF_NOT_ALLOW, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERF_NOT_ALLOW));
		} catch(BusinessRuleException e){
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getErrorDescription(), e.getExtendedErrorDescription()); 
		}			
		//Step 3. The result is the amount of inserted readings. If the result is empty, then returns zero readings
		if(result.size() != 0){
			// The launcher result is read as a list of rows whose first row holds a Long in its
			// first cell. An empty result leaves numberInserted null, and the method returns 0.
			numberInserted = (Long)((ArrayList)result.get(0)).get(0);
		}
		//Step 4. Returns the number of inserted readings.
		if (numberInserted != null) {
			numInserted = numberInserted.longValue();
		}
		return numInserted;
	}
	
	/** This is the method that carries on the process of collect the ship prog data
	 * @param stHeader
	 * @param lstReadingsList
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList collectShipProgReadings(CenRqHeaderData stHeader, ArrayList lstReadingsList) throws CenBusinessRuleException {
		
		Date dat_fecha = null;
		String str_user = null;
		CenbdmMedicionShipprog cenbdmMedicionShipprog = null;
		CenBdiMeasureReadingsCollectorData cenBdiMeasureReadingsCollectorData = null;
		CenbdmMedidaTag cenbdmMedidaTag = null;
		CenbdmTag cenbdmTag = null;
		CenbdmMedidas cenbdmMedidas = null;
		Vector vectorCenbdmMedidaTag = null;
		Vector vectorCenbdmTag = null;
		Vector vectorCenbdmMedicionShipprog = null;
		Vector vectorCenbdmMedidas = null;
		java.util.Date dateCollectorData = null;
		Date dateCenbdmMedicionShipprog = null;
		ArrayList result = new ArrayList();
		long numInserted = 0;
		Long numberInserted = null;
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		Language language = null;
		Country country = null;
		Log logInstance = null;		
		ResourceBundle errorBundle = null;
		
		long codIdMeasure = 0;
		Object[][] queryParams = null;
		List queryResult = null;
		List queryNumberOne = null;
		Iterator iterator = null;
		Object[] record = null;
		Hashtable listaTagName = new Hashtable();
		
		logInstance = Log.getInstance();
		// Built from the same header locale as in collectOuterMeasureReadings; the error paths
		// below cast it to CenBdiResourceBundle.
		errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: INICIO FUNCION collectShipProgReadings");
		/*region costeo*/
		// Parámetros necesarios para el costeo
		String strDateYear = null;
		
		// Resultados del Costeo
		Vector vec_Results = null;
		long loVecResultSize = 0;

		String strMethodName = "CENBDM_CHKDELETE_MEASURE_VALUES_SHP_METHOD";
		String strUserName = stHeader.getUser().getName();
		String strLanguage = stHeader.getLanguage().getLanguageCode();
		String strCountry = stHeader.getCountry().getCountryCode();
		long loUserId = 0, loProfileId = 0;
		
		// Los argumentos del Costeo se envían dentro de un vector
		Vector vec_ArgumentsForQuery1 = new Vector();
		Vector vec_ArgumentsValues = new Vector();
		
		GcqsQuerySystem querySystem = null;
		/*endregion*/

		try {
			// Step 1 Prepare the information to connect to the DB
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			dbPool = Pool.getInstance();
			// The pool key is the class name. freeConnection in the finally block uses the same
			// key, so the connection goes back to the pool it came from.
			conn = dbPool.getConnection(db, (new CenBdiMeasureReadingsCollectorHelper()).getClass().getName());
			//Step 2 To avoid commiting
			conn.setAutoCommit(false);
			//Step 3 Take the data 
			dat_fecha = new Date(new java.util.Date().getTime()); //fecha y hora de actualización
			// The user id as text, together with dat_fecha, is stamped on every row inserted or
			// updated in this call. All of them share one update timestamp.
			str_user = String.valueOf(stHeader.getUser().getId()); //usuario de actualización		
			// GcqsQuerySystemException, GcgcCorruptedRegisterException and SQLException thrown
			// inside this block are logged, the transaction is rolled back and the error is
			// passed on to the caller.
			try{
			//region Costeo
				// Se recuperan los distintos tagnames de las lecturas recibidas
				for(int i=0; i<lstReadingsList.size();i++){
					cenBdiMeasureReadingsCollectorData = (CenBdiMeasureReadingsCollectorData)lstReadingsList.get(i);
					// Keying the Hashtable by tag name removes duplicates: readings tagged A, B, A
					// leave two entries. A null tag name would make put throw
					// NullPointerException.
					listaTagName.put(cenBdiMeasureReadingsCollectorData.getTagname(), cenBdiMeasureReadingsCollectorData.getTagname());
				}
				int sizeArray = listaTagName.size();
				Enumeration listTagName=listaTagName.elements();
				String []arrayTagName=new String[sizeArray];
				int j=0;
		        while (listTagName.hasMoreElements()) {
		        	// The array follows the Hashtable's enumeration order, not the order of the
		        	// input readings.
		        	arrayTagName[j]=(String) listTagName.nextElement();
		            j++;
		        }
				// An empty list skips the delete step, and the loop below does nothing. The commit
				// still runs, and the method returns a list holding 0.
				if(lstReadingsList.size()>0){

					cenBdiMeasureReadingsCollectorData = (CenBdiMeasureReadingsCollectorData)lstReadingsList.get(0);
			 		// Only the first reading's date sets the year used for the delete query.
			 		// Readings from other years in the same list do not change which rows are
			 		// deleted.
			 		dateCollectorData = cenBdiMeasureReadingsCollectorData.getMeasureDate();
					
					Calendar CalFecha = Calendar.getInstance();
					CalFecha.setTime(dateCollectorData);
					
					strDateYear = "" + CalFecha.get(Calendar.YEAR);
					strMethodName = "CENBDM_CHKDELETE_MEASURE_VALUES_SHP_METHOD";
		
					loUserId = 0; loProfileId = 0;
					loVecResultSize = 0;
		
					vec_ArgumentsForQuery1 = new Vector();
					vec_ArgumentsValues = new Vector();
					vec_Results = new Vector();
		
					// The whole tag-name array goes in as one argument, wrapped first in the
					// argument vector and then in the values vector that GcqsQuerySystem expects.
					vec_ArgumentsForQuery1.addElement(arrayTagName);
					vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
					querySystem = null;
					
					// User id and profile id are passed as 0; only the user name, language and
					// country come from the header.
					querySystem = new GcqsQuerySystem(strMethodName,
							vec_ArgumentsValues, loUserId, strUserName,
							loProfileId, strLanguage, strCountry);
					// The query runs on the transaction's connection, so it sees, and is rolled
					// back with, the work done in this call.
					querySystem.setConnection(conn);
					querySystem.execute();
					
					//region Resultados del Costeo
					vec_Results = querySystem.getResults();
					long countMeasures = 0;
					if (vec_Results != null) {
						loVecResultSize = vec_Results.size();
						for (int k = 0; k < loVecResultSize; k++) {
							Vector vec_Aux = (Vector) vec_Results.elementAt(k);
							// Each result entry is a Vector whose element at index 1 is the
							// ResultSet.
							ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
		
							while (rs.next()) {
								// Each row overwrites countMeasures, so only the last HAY_MEDIDAS
								// value read decides whether the delete step runs.
								countMeasures = rs.getLong("HAY_MEDIDAS");
							}
						}
					}
					//endregion
					if(countMeasures > 0) {
						// The second query takes only the year string. Each ID_MEDICION_SHIP it
						// returns is deleted below.
						strMethodName = "CENBDM_MET_CONSULTA_MEASURE_VALUES";
						vec_ArgumentsForQuery1 = new Vector();
						vec_ArgumentsValues = new Vector();
						vec_Results = new Vector();
			
						vec_ArgumentsForQuery1.addElement(strDateYear);
						vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
						querySystem = null;
						
						querySystem = new GcqsQuerySystem(strMethodName,
								vec_ArgumentsValues, loUserId, strUserName,
								loProfileId, strLanguage, strCountry);
						querySystem.setConnection(conn);
						querySystem.execute();
						
						//region Resultados del Costeo
						vec_Results = querySystem.getResults();
						if (vec_Results != null) {
							loVecResultSize = vec_Results.size();
							for (int i = 0; i < loVecResultSize; i++) {
								Vector vec_Aux = (Vector) vec_Results.elementAt(i);
								ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
								while (rs.next()) {
									long loResultado = rs.getLong("ID_MEDICION_SHIP");
				
									// Each row is read by id and deleted on the same connection. A
									// later failure in the insert loop rolls these deletions back
									// as well.
									cenbdmMedicionShipprog = CenbdmMedicionShipprog.read(conn, loResultado);
									cenbdmMedicionShipprog.delete(conn);
								}
							}
						}
						//endregion
					}
				}			
			
			//endregion 
				//Step 4. Process the readings list
				for(int i=0;i<lstReadingsList.size();i++){
					cenBdiMeasureReadingsCollectorData = (CenBdiMeasureReadingsCollectorData)lstReadingsList.get(i);
					String whereTag = null;
					// Quotes inside the tag name are doubled, so a name containing an apostrophe
					// stays inside the SQL literal.
					String whereTagname = "COD_TAG_MEDIDA = '"+escapeSqlLiteral(cenBdiMeasureReadingsCollectorData.getTagname())+"'";
					// With descending update time, get(0) below picks the most recently updated
					// tag row for this name.
					String sortDateTagname = "FEC_HOR_ACT DESC";
					// Descending start date makes get(0) the measure-tag with the latest
					// FECHA_DESDE for the tag.
					String sortTag = "FECHA_DESDE DESC";
					String whereIdMeasure  = "ID_MEDICION_SHIP = ";
					vectorCenbdmTag = CenbdmTag.search(conn,whereTagname,sortDateTagname); 
					// A reading whose tag name or measure-tag is not found is skipped without
					// error and is not counted.
					if(vectorCenbdmTag.size() != 0){
						String whereIDTag = "ID_TAG = " + ((CenbdmTag)vectorCenbdmTag.get(0)).getIdTag();
						vectorCenbdmMedidaTag = CenbdmMedidaTag.search(conn,whereIDTag,sortTag);
						if(vectorCenbdmMedidaTag.size() != 0){
							cenbdmMedidaTag = ((CenbdmMedidaTag)vectorCenbdmMedidaTag.get(0));
							dateCollectorData = cenBdiMeasureReadingsCollectorData.getMeasureDate();
							//convert java.util.Date to java.sql.Date
							dateCenbdmMedicionShipprog = new Date(dateCollectorData.getTime());
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							// An existing row matches on measure code and the reading time to the
							// second. The Java pattern and the Oracle TO_DATE mask describe the
							// same layout.
							whereTag = "COD_MEDIDA = " + cenbdmMedidaTag.getCodMedida() + " AND FECHA = " + "TO_DATE('"+formatter.format(dateCenbdmMedicionShipprog)+"','YYYY-MM-DD HH24:MI:SS')";
							vectorCenbdmMedicionShipprog = CenbdmMedicionShipprog.search(conn, whereTag, sortDateTagname);
						
							// With no row at that measure and time, a new row is inserted.
							// Otherwise the first match, the most recently updated, is
							// overwritten.
							if(vectorCenbdmMedicionShipprog.size() == 0) {
								//It is an insert into cenbdm_medicion_ship_prog
								cenbdmMedicionShipprog = new CenbdmMedicionShipprog();
								//Step A. Gnerates new ID
								cenbdmMedicionShipprog.newId(conn);
								//Step B. Set the values of the variables
								cenbdmMedicionShipprog.setCodMedida(cenbdmMedidaTag.getCodMedida());
								cenbdmMedicionShipprog.setFechaExtended(dateCenbdmMedicionShipprog);
								cenbdmMedicionShipprog.setFecHorActExtended(dat_fecha);
								cenbdmMedicionShipprog.setCodUsuarioAct(str_user);
								cenbdmMedicionShipprog.setValor(cenBdiMeasureReadingsCollectorData.getMeasureValue());
								// The flag is written only when the reading carries one. On
								// update, a reading without a flag leaves the stored flag as it
								// was.
								if(!cenBdiMeasureReadingsCollectorData.getAccuracyFlagIsNull())
									cenbdmMedicionShipprog.setFlag(cenBdiMeasureReadingsCollectorData.getAccuracyFlag());
								//Step C. Doing the insertion
								cenbdmMedicionShipprog.insert(conn);
								// The counter goes up for updates as well as inserts, so the
								// returned figure counts every reading written.
								numInserted++;
							} else {
								//It is an update in cenbdm_medicion_ship_prog
								cenbdmMedicionShipprog = (CenbdmMedicionShipprog)vectorCenbdmMedicionShipprog.get(0);
								//Step A. Set new values of the variables
								cenbdmMedicionShipprog.setFecHorActExtended(dat_fecha);
								cenbdmMedicionShipprog.setCodUsuarioAct(str_user);
								cenbdmMedicionShipprog.setValor(cenBdiMeasureReadingsCollectorData.getMeasureValue());
								if(!cenBdiMeasureReadingsCollectorData.getAccuracyFlagIsNull())
									cenbdmMedicionShipprog.setFlag(cenBdiMeasureReadingsCollectorData.getAccuracyFlag());
								//Step B. Doing the update
								cenbdmMedicionShipprog.update(conn);
								numInserted++;
							}
						}
					}
				}
				//Step 5 Comificando Data
				conn.commit();
			}catch(GcqsQuerySystemException e){//revisar si esta exepcion es necesaria 
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				// Rolling back undoes the deletions and every write made so far; the exception is
				// then converted for the caller.
				conn.rollback();
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
			}catch(GcgcCorruptedRegisterException e){
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				conn.rollback();
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
			}catch(SQLException e){
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				conn.rollback();
				// The rethrown SQLException reaches the outer catch, which converts it. That catch
				// also handles setup failures and a failing rollback.
				throw e;
			}
		} catch(SQLException e){
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)); 
		} catch(BusinessRuleException e){
			// A BusinessRuleException raised by the pool or the persistence classes is converted
			// with its own descriptions rather than a bundle message.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getErrorDescription(), e.getExtendedErrorDescription()); 
		} finally {
			if (conn != null) {
				// The connection goes back to the pool on success and on every failure path.
				dbPool.freeConnection(db, (new CenBdiMeasureReadingsCollectorHelper()).getClass().getName(),conn);
				conn = null;
			}
		}			
		//Step 4. Returns the number of inserted readings.
		numberInserted = new Long(numInserted);
		// The caller gets a one-element list holding the count as a Long.
		result.add(numberInserted);
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION collectShipProgReadings");
		return result;
	}

	/** Doubles single quotes so the value can be placed inside a quoted SQL literal
	 * @param szValue
	 * @return
	 */
	private static String escapeSqlLiteral(String szValue) {
		// With null the method returns null, which the WHERE clause then concatenates as the text
		// null.
		if (szValue == null) {
			return null;
		}
		return szValue.replace("'", "''");
	}
}
