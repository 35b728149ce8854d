/*
 * For each batch user listed in the properties, this job fetches the previous day's trading bill
 * file through a data interface and turns each 16-value record into a multiconcept bill operation.
 * start reads each user entry and calls loadDatos, which opens a connection, reads the run
 * sequence and the company id into fields, parses the records and, at the last column of each
 * record, dispatches to a helper. A trading id that is already linked either updates the parent
 * bill date (modificarFactura) or, when the cancel flag is "2", deletes or annuls the parent
 * (comprobarEstado). A new id of type 1, 2 or 3 builds a creation request (getXml), runs it and
 * stores the link (actualizarTabla). Every date written comes from one previous-day value fixed
 * when the instance is built.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulMulticonceptBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeleteMulticonceptBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbNewMultiConceptBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturasTrading;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbAnnulMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbDeleteMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModBillMultiCptRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModBillMultiCptResultDOMImpl;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenCmbFacturasDealsBatch extends CenCmbBatchProcessInterface{

	/**
	 * Shared logger; start calls dump on it once every configured user has been handled, including
	 * after a failure.
	 */
	Log _log = Log.getInstance();

  	/**
	 * Id secuencial de elementos de la empresa
	 */
	
	long idSecuencialElementosCompany = 0;
	/**
	 * Lanza el proceso
	 * @param args parametros pasados
  	 */
	@Override
	public void start(String[] args) {
		// Ignores the arguments and runs the same properties-driven flow as the no-argument start.
		start();
	}

	
	/**
	 * Main
	 * @param args parametros pasados
  	 */
  
	public static void main(String args[]) {
		
		// A single instance serves every configured user, so the previous-day date and the run
		// fields are shared across them.
		CenCmbFacturasDealsBatch batch = new CenCmbFacturasDealsBatch();
	    batch.start();
	}
    
    /**
     * Comienza el proceso
     */
    @Override
    public void start()
    {
      	
      User usr = new User();
      
      try {
      	// Obtiene la ruta dentro del archivo properties
        String sClass = this.getClass().getName();
        // The substring keeps the leading dot, so for this class the path becomes
        // "ocen.combustible.batchProcessList.CenCmbFacturasDealsBatch.UsersBatch".
        String sPathProperties = "ocen.combustible.batchProcessList"
          + sClass.substring(sClass.lastIndexOf('.'));
        // Añade al path que introduce dentro del properties que tiene los datos para cada usuario.
        sPathProperties += ".UsersBatch";
		// Obtiene la información del archivo properties
        PropertiesManager propManager = PropertiesManager.getInstance();
        IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);

        // Each child entry under that path is one batch user, and loadDatos runs once per entry,
        // in enumeration order.
        for (Enumeration batchList = dirBrowser.getAll(); batchList.hasMoreElements(); ) {
          IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement();
          URL url = dirBatch.getURL();
          // The URL reference names the property set that holds loginName, languageCode,
          // countryCode, companyCode and dbProfile.
          Properties batchProp = propManager.getProperties(url.getRef());

          String strLoginName = batchProp.getProperty("loginName");

          String strLanguage = batchProp.getProperty("languageCode");
          String strCountry = batchProp.getProperty("countryCode");
          // If companyCode is missing or not numeric, parseLong throws to the outer catch, which
          // stops every entry after this one. Failures inside loadDatos are caught there and do
          // not stop the loop.
          long lonIdCompany = Long.parseLong(batchProp.getProperty("companyCode"));
          String lonIdProfile = batchProp.getProperty("dbProfile");
          // dbProfile is passed on as idProfile, but loadDatos builds an empty Profile and does
          // not read it.
          loadDatos(lonIdCompany, strLoginName, strLanguage, strCountry, lonIdProfile);
        }

      } catch (Exception e) {
        _log.error("CenCmbFacturasDealsBatch: " + e.getMessage());
      } finally {
        _log.dump();
      }
    }
    
  /**
   * Lanza la interfaz de facturas de Trading y procesa los datos obtenidos.
   * @param lCodeE CodEmpresa
   * @param sLoginUser usuario.
   * @param sLengua Lenguaje del usuario
   * @param sPais Pais del usuario.
   * @param idProfile Código profile.
   */

	private void loadDatos(long lCodeE, String sLoginUser, String sLengua, String sPais, String idProfile){

		Pool dbPool = null;
		Connection conn = null;
		ResourceBundle _errorBundle = null; 
		_log.trace("INIT loadDatos");
		
		try{
			Language language = new Language();
			language.setLanguageCode(sLengua);
			Country country = new Country();
			country.setCountryCode(sPais);

			Method method = new Method();

			Profile profile = new Profile();

 			ModBillMultiCptRequestDOMImpl req = null;
			CenCmbNewMultiConceptBill cmbNewMultiConceptBill = new CenCmbNewMultiConceptBill();
  			ModBillMultiCptResultDOMImpl re = null;
  			CencmbFacturasTrading cencmbFacturasTrading = new CencmbFacturasTrading();
			// The bundle follows the user's language and country and is used for parameter lookups
			// and by getXml.
			_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLengua,sPais));
			dbPool = Pool.getInstance();
			// The connection is taken under this class's name; the finally block below hands it
			// back under the same name.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());

			// With auto-commit off, each helper commits its own work. A later rollback therefore
			// undoes only what was written since the last of those commits.
			conn.setAutoCommit(false);
			// The sequence is read once per user run, so every process row written by
			// actualizarProcesos in this run carries the same execution id.
			this.lSequence = dbPool.getSequence(_tabla_sequence);

			User user = new User();
			user.setName(sLoginUser);
			// getUserId throws when the login has no row. The catch below rolls back, and no
			// record is processed for this user.
			user.setId(getUserId(conn, sLoginUser));
			
			long lonUserId = user.getId();
			
			// This must run before any record is parsed, because actualizarProcesos reads the
			// field it sets.
			idSecuencialElementosCompany = getIdSecuencialElementosCompany(conn, lCodeE);
			
			CencmbFactMulticoncPadre factPadre = null;
			ArrayList lstArg = new ArrayList();
			ArrayList lstArgLabels = new ArrayList();
			ArrayList lstSalida = null;
			ArrayList lstDatos = null;

        	String strFechaS = "";
        	long lonSuministrador = 0;
        	double dImporteTotal = 0;
        	double dImporte = 0;
        	double dIva = 0;
        	double dIvaPorcentaje = 0;
        	String strTipoFactura = "";
        	String strCodFacturaOrigen = "";
        	String strFlagCancelacion = "";
        	String strMoneda = "";
        	long lonTipoCambio = 0;
        	long lonIdFactura = 0;
			
			SimpleDateFormat formatter = new SimpleDateFormat(_DATE_HOR_FORMAT_DATE_EN);
			
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			
			rqHeader.setConn(conn);
			rqHeader.setUser(user);
			rqHeader.setCountry(country);
			rqHeader.setLanguage(language);
			
			// The interface code is a per-company parameter read from CMB_cod_interfaz_tra.
			String _CTE_COD_INTERFAZ = CenCmbParamFuncComb.getParamStringByCompany( conn, lCodeE, "CMB_cod_interfaz_tra", _errorBundle);
			
			String filename = null;
 			
 			// Se procesa el fichero del día anterior
			
			java.sql.Timestamp fech = null;
			
			// The stamp is the instance-wide previous-day date, so the formatted name is
			// "facturas_" followed by eight yyyyMMdd digits for the day before the instance was
			// built.
			fech = new java.sql.Timestamp( _CTE_FECHAHORACTEXTENDED.getTime() );
			
			String sFecha = formatter.format(fech);

			filename = _CTE_NOMBRE + sFecha;
			
			
			long idInterface = 10218;
			
			// The interface receives one argument: an empty string with no label.
			lstArg.add(new String()); 
			
			CenBdiInterfaceData cencbdiinterfacedata = new CenBdiInterfaceData();
			cencbdiinterfacedata.setInterfaceCod(_CTE_COD_INTERFAZ);
			cencbdiinterfacedata.setNewFileName(filename);	
			
			// The first element of the result is a flat list of string values, record after
			// record, with 16 values to a record.
			lstSalida = CenBdiInterfaceLaunchHelper.launchInterface(rqHeader, lstArg,lstArgLabels, cencbdiinterfacedata);
				
			lstDatos = (ArrayList) lstSalida.get(0);
			
			lstDatos = (ArrayList) lstSalida.get(0);
			
			int nColumna = 0;

        	// Example: 48 values give three records, at indices 0–15, 16–31 and 32–47.
        	int _n_size = lstDatos.size();
        	
        	long lonVersion = 0;
        	String strCodigo = "";
        	strFechaS = "";
        	lonSuministrador = 0;
        	dImporteTotal = 0;
        	dImporte = 0;
        	dIva = 0;
        	dIvaPorcentaje = 0;
        	strTipoFactura = "";
        	strCodFacturaOrigen = "";
        	strFlagCancelacion = "";
        	strMoneda = "";
        	lonTipoCambio = 0;
        	lonIdFactura = 0;
			
    		ArrayList datos = new ArrayList();
    		Date date1 = null;

        	factPadre = new CencmbFactMulticoncPadre();
        	factPadre.newId(conn);

        	// The parent bill is stamped with the same previous-day date used for the file name.
        	factPadre.setFecHorActExtended(_CTE_FECHAHORACTEXTENDED);
		
			
        	// Los datos llegan en registros de 16 columnas; si una columna falla se salta el resto del registro
        	for(int i = 0; i < _n_size; i++){

        		switch(nColumna){
	        		case 0:
		        		datos.clear();
		        		// Column 0 has no local try, so a non-numeric trading id goes to the outer
		        		// catch. That ends this user's run after a rollback, while records already
		        		// committed stay.
		        		lonIdFactura = Long.parseLong((String) lstDatos.get(i));
		        		// datos is cleared at column 0, so it holds only the current record.
		        		// Column 5 adds nothing, so from column 6 on a column's datos index is one
		        		// less.
		        		datos.add(new Long(lonIdFactura));
						nColumna++;		        		
	        		break;
	        		
	        		case 1:
	        			try{
			        		lonVersion = Long.parseLong((String) lstDatos.get(i));
			        		datos.add(new Long(lonVersion));
							nColumna++;	
							
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				// Jumps to the last index of the record so the loop's i++ lands on the
	        				// next record's column 0. Example: a failure at i=3 (column 3) adds
	        				// 16-3-1=12, giving i=15, then i++ gives 16.
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;
	        		
	        		case 2:

	        			try{
							strCodigo = (String) lstDatos.get(i);
		        			datos.add(strCodigo);
							nColumna++;							
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;	 

	        		case 3:

	        			try{
			        		strFechaS = (String) lstDatos.get(i);
			        		Timestamp fechahoraSalida = null;
			        		// The value must be at least eight characters in yyyyMMdd form. A
			        		// shorter value throws StringIndexOutOfBoundsException and the record
			        		// is skipped.
			        		String strYearS = strFechaS. substring( 0, 4);
							String strMonthS = strFechaS.substring( 4, 6);
	        				String strDayS = strFechaS.substring( 6, 8);
	        				String strFechaSa = strYearS + _CTE_INTERSECTION + strMonthS + _CTE_INTERSECTION + strDayS;

							// Builds "yyyy-MM-dd 00:00:00.0", the form Timestamp.valueOf requires.
							// An impossible date makes valueOf throw IllegalArgumentException, and
							// the record is skipped.
							strFechaSa = strFechaSa + " " + _CTE_ZERO + _CTE_PUNTOS + _CTE_ZERO + _CTE_PUNTOS + _CTE_ZERO + ".0";	    		
	    					fechahoraSalida = Timestamp.valueOf(strFechaSa);
	    					// date1 is kept outside the switch because modificarFactura receives
	    					// it at column 15 as the new bill date.
	    					date1 = new java.sql.Date( fechahoraSalida.getTime() );
							datos.add( date1 ); 	    					
	    					
							nColumna++;	    

	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        							
	        		break;	
	        		
	        		case 4:
	        			try{
							lonSuministrador = Long.parseLong((String) lstDatos.get(i));
							datos.add(new Long(lonSuministrador));
							nColumna++;
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;		 
	        		
	        		case 5:
						// Column 5 is stepped over without being stored or checked.
						nColumna++;
	        		break;	 

	        		case 6:

	        			try{
							// Column 6 goes to datos index 5. getXml sends it as billAmount2 and
							// conceptAmount.
							dImporteTotal = Double.parseDouble((String) lstDatos.get(i));
			        		datos.add(new Double(dImporteTotal));
							nColumna++;
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;

	        		case 7:

	        			try{
							// Column 7 goes to datos index 6. getXml sends it as billAmount.
							dImporte = Double.parseDouble((String) lstDatos.get(i));
			        		datos.add(new Double(dImporte));
							nColumna++;
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;	 	
	        		
	        		case 8:

	        			try{
							dIva = Double.parseDouble((String) lstDatos.get(i));
			        		datos.add(new Double(dIva));
							nColumna++;
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;

	        		case 9:

	        			try{
							dIvaPorcentaje = Double.parseDouble((String) lstDatos.get(i));
			        		datos.add(new Double(dIvaPorcentaje));
							nColumna++;
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;	 	
	        		
	        		case 10:
	        			
	        			try{
							// Column 10 is the bill type. Only "1", "2" or "3" can create a bill,
							// and "1" selects FA in getXml.
							strTipoFactura = (String) lstDatos.get(i);
		        			datos.add(strTipoFactura);	        				
							nColumna++;							
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;

	        		case 11:
	        			
	        			try{
							strCodFacturaOrigen = (String) lstDatos.get(i);
		        			datos.add(strCodFacturaOrigen);	        				
							nColumna++;							
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;	
	        		
	        		case 12:
	        				        			
	        			try{
							// At column 15 the cancel flag is consulted only when the trading id
							// already has a link row.
							strFlagCancelacion = (String) lstDatos.get(i);
		        			datos.add(strFlagCancelacion);
							nColumna++;
							
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;
	        		
	        		case 13:
	        			try{
							// The currency code is compared in getXml against "EUR" and "USD".
							strMoneda = (String) lstDatos.get(i);
		        			datos.add(strMoneda);
							nColumna++;		        				
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;	 		
	        		
	        		case 14:	 
	        			try{
							// The exchange type must parse as a whole number. A decimal value such
							// as "1.1" throws, and the record is skipped.
							lonTipoCambio = Long.parseLong((String) lstDatos.get(i));
							datos.add(new Long(lonTipoCambio));
							nColumna++;	        				
	        			}catch(Exception e){
	        				_log.trace(e.toString());
	        				i += _CTE_SIXTEEN - nColumna - 1;
	        				nColumna = 0;
	        			}		        		
	        		break;	 		        		
	        		
	        		case 15:	        			
	        			
						// There is more than one record in the list. The counter is reset here so
						// the next index starts a new record, whose column 0 empties datos, and
						// factPadre is replaced only after a new bill is created. With a single
						// record (16 values or fewer) the loop ends after this case, so no reset is
						// made in the other branch.
						if (lstDatos.size() > _CTE_SIXTEEN) {
							nColumna = 0;
							String strWhere3 = "ID_TRADING = " + lonIdFactura;
							CencmbFacturasTrading trading = cencmbFacturasTrading;
              				// The lookup on ID_TRADING decides between acting on an existing
              				// parent bill and creating a new one.
              				List datosT = cencmbFacturasTrading.search( conn, strWhere3, "" );
              				if (datosT.size() != 0){
	              				if (strFlagCancelacion.equals("2")){
	              					// The original bill code from column 11, not the trading id,
	              					// identifies the parent bill to cancel.
	              					comprobarEstado(conn, strCodFacturaOrigen, user, country, language, profile, method);
	              				}else{
		              				cencmbFacturasTrading = (CencmbFacturasTrading) datosT.get(0);
		              				// The first link row found supplies the parent id whose bill
		              				// date is replaced.
		              				modificarFactura(conn, cencmbFacturasTrading, date1, user);
	              				}
              					
              				}else{
                				// A record of any other type with no link row is passed over
                				// without a log entry.
                				if ( strTipoFactura.equals("1") || strTipoFactura.equals("2") || strTipoFactura.equals("3") ){

		    	          			Document document = getXml(conn, user, country, language, profile, method, datos, _errorBundle);
		                    		req  = new ModBillMultiCptRequestDOMImpl( document );
		                			// Creates the bill through the same business class as the
		                			// request for method modBillMultiCpt.
		                			re = (ModBillMultiCptResultDOMImpl)cmbNewMultiConceptBill.execute( req );
		                			Node myNode = null;
		                    	 	myNode = DOMHelper.getNodeByKey( re.getDocument(), "parentBill" );
		                    	
		                    	 	// The new parent number is read from the response's parentBill
		                    	 	// node. actualizarTabla parses it to link the trading id.
		                    	 	String strBill = DOMHelper.getValueFromNode( myNode, "nBillMC");

		        				 	actualizarTabla(conn, strBill, lonIdFactura, strTipoFactura,strCodFacturaOrigen);
		                    
		                    	 	// A new parent object is prepared only after a bill is
		                    	 	// created, matching the reset described above.
		                    	 	factPadre = new CencmbFactMulticoncPadre();
		                    	 	factPadre.newId(conn);
		
		                    	 	factPadre.setFecHorActExtended(_CTE_FECHAHORACTEXTENDED);
									

			       				}else{
	   
			       				}                				
              				}
              			
							
						}else{
					
							// Same dispatch as the branch above for a list holding a single
							// record. No counter reset follows, since the loop ends after this
							// case.
							String strWhere3 = "ID_TRADING = " + lonIdFactura;
							
							CencmbFacturasTrading trading = cencmbFacturasTrading;
              				List datosT = cencmbFacturasTrading.search( conn, strWhere3, "" );

              				if (datosT.size() != 0){
              					
              					if (strFlagCancelacion.equals("2")){

              						comprobarEstado(conn, strCodFacturaOrigen, user, country, language, profile, method);
              					}else{
              						
	              					cencmbFacturasTrading = (CencmbFacturasTrading) datosT.get(0);
	              					modificarFactura(conn, cencmbFacturasTrading, date1, user);
              					}
              					
              				}else{

                				if ( strTipoFactura.equals("1") || strTipoFactura.equals("2") || strTipoFactura.equals("3") ){

		    	          			Document document = getXml(conn, user, country, language, profile, method, datos, _errorBundle);
		                    		req  = new ModBillMultiCptRequestDOMImpl( document );
		                			re = (ModBillMultiCptResultDOMImpl)cmbNewMultiConceptBill.execute( req );
		                			Node myNode = null;
		                    	 	myNode = DOMHelper.getNodeByKey( re.getDocument(), "parentBill" );
		                    	
		                    	 	String strBill = DOMHelper.getValueFromNode( myNode, "nBillMC");
		        
		        				 	actualizarTabla(conn, strBill, lonIdFactura, strTipoFactura,strCodFacturaOrigen);
		
			       				}else{
			       					
			       				}
              				}
	    					
              			
						}

	        		break;	 							
	        		
        			default:
        				// Records a process row through actualizarProcesos, which reads the
        				// company id and run sequence already loaded, and logs the same text.
        				actualizarProcesos(conn, lonUserId, "ERROR AL CARGAR LOS DATOS");
        				_log.error("ERROR AL CARGAR LOS DATOS");
        		}

        	}

   		
		}catch (Exception e){
			// Any exception ends this user's records. The rollback affects only work done since
			// the last commit made by a helper.
			_log.trace(e.toString());
		    e.printStackTrace();
			try{
			    conn.rollback();
			}catch(SQLException ex){
				_log.trace(ex.toString());
			
			}
		}finally{
			// The connection goes back to the pool whether the run succeeded or failed.
			dbPool.freeConnection( "dbcencom", new CenCmbFacturasDealsBatch().getClass().getName(), conn);
			conn = null;
		}
	
		_log.trace("END loadDatos");
		
	}
  
  	// Actualiza la fecha de la factura padre asociada a la factura de Trading.

  	private void modificarFactura(Connection conn, CencmbFacturasTrading cencmbFacturasTrading, Date date1, User user) {
  		long lonIdPadre = 0;
  		long lonUserId = user.getId();
  		String strWhere = "";
  		List datosPadre = null;
  		CencmbFactMulticoncPadre cencmbFactMulticoncPadre = new CencmbFactMulticoncPadre(); 
  		
		_log.trace("INIT modificarFactura");

		try {
			// The link row's parent id selects the parent bill by N_FACT_MULTICONC_PADRE.
			lonIdPadre = cencmbFacturasTrading.getIdFacturaPadre();

			strWhere = _CTE_field_NFACTMULTICONCPADRE + " = " + lonIdPadre;
			
			CencmbFactMulticoncPadre padre = cencmbFactMulticoncPadre;
			datosPadre = cencmbFactMulticoncPadre.search( conn, strWhere, "" );
			
			// When no parent matches, nothing is written and the method returns quietly.
			if (datosPadre.size() == 0){

			}else{
				cencmbFactMulticoncPadre = (CencmbFactMulticoncPadre) datosPadre.get(0);
				// Only the bill date changes, to the record's column 3 date, and the update is
				// committed at once.
				cencmbFactMulticoncPadre.setFecFactura(date1);
		        cencmbFactMulticoncPadre.update(conn);
		        conn.commit();
			}
			
		} catch (Exception e) {
			// Errors are logged at trace level and swallowed, so the caller goes on to the next
			// record.
			_log.trace(e.toString());
		}

		_log.trace("END modificarFactura");
  	}
  
  	/**
  	 * Cancels the parent bill whose COD_FACTURA equals the given code, choosing the operation by
  	 * the bill's current state.
  	 */
  	private void comprobarEstado(Connection conn, String strCodigoPadre, User user, Country country, Language language, Profile profile, Method method) {
  		String strWhere = "";
  		String strWhere2 = "";
  		List datos;
  		long lonCodPadre = 0;

  		long lonUserId = user.getId();
  		
  		CencmbFactMulticoncPadre cencmbFactMulticoncPadre = new CencmbFactMulticoncPadre();
		CencmbFacturasTrading cencmbFacturasTrading = new CencmbFacturasTrading(); 
		
		CenCmbDeleteMulticonceptBillRequestDOMImpl req = null;
		CenCmbAnnulMulticonceptBillRequestDOMImpl request = null;

		String strCodEstado = null;
		
  		_log.trace("INIT comprobarEstado");
		try {
			// Single quotes in the code are doubled, so a quote inside the value stays part of the
			// compared text.
			strWhere = _CTE_CODFATURA + " = '" + (strCodigoPadre == null ? null : strCodigoPadre.replace("'", "''")) + "'";

			CencmbFactMulticoncPadre padre = cencmbFactMulticoncPadre;
			datos = cencmbFactMulticoncPadre.search( conn, strWhere, "" );
			
			// With no matching parent nothing happens. With several, only the first is acted on.
			if (datos.size() == 0){

			}else{
				cencmbFactMulticoncPadre = (CencmbFactMulticoncPadre) datos.get(0);
				strCodEstado = cencmbFactMulticoncPadre.getCodEstado();

				lonCodPadre = cencmbFactMulticoncPadre.getNFactMulticoncPadre();

	      		// A bill in state BOR is deleted through a request that carries only its parent
	      		// number and a lock value of 1.
	      		if (strCodEstado.equals("BOR")){
						
	    			Document document = getXmlDelete(conn, user, country, language, profile, method, lonCodPadre);
	    			
	        		req  = new CenCmbDeleteMulticonceptBillRequestDOMImpl(document);
	        		
	        		
	        		CenCmbDeleteMulticonceptBill cencmbDeleteMulticonceptBill = new CenCmbDeleteMulticonceptBill();
	        		cencmbDeleteMulticonceptBill.execute(req);
	        		
					
      				}else if (strCodEstado.equals("REG")){
      				
      					
      					//envio anulacion
      					Document document = getXmlAnnulate(conn, user, country, language, profile, method, cencmbFactMulticoncPadre);
	    				
	        			// A bill in state REG is annulled, not deleted. The request carries the
	        			// bill's current version.
	        			request  = new CenCmbAnnulMulticonceptBillRequestDOMImpl(document);
	
	            		CenCmbAnnulMulticonceptBill cencmbAnnulMulticonceptBill = new CenCmbAnnulMulticonceptBill();
	            		cencmbAnnulMulticonceptBill.execute(request);	

						_log.trace("Esta en estado registrada");
      				}else{
      					// Any other state cannot be cancelled here. The refusal is stored as a
      					// process row and logged as an error.
      					actualizarProcesos(conn, lonUserId, "NO SE PUEDE CANCELAR");
      					_log.error("NO SE PUEDE CANCELAR");
      				
      				}				
				

				
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so a failed cancel does not stop the records that
			// follow.
			_log.trace(e.toString());
		    e.printStackTrace();
		}
		
		_log.trace("END comprobarEstado");
  	}
  	
  /**
   * Actualiza  los datos de la tabla CENCMB_FACTURAS_TRADING.
   * @param conn Conexion de BD.
   * @param strBill Número de factura.
   * @param lonIdFactura Id de factura.
   * @param tipoFactura Tipo de factura.
   * @param codFacturaOriginal Código de la factura original.
   */
  
  private void actualizarTabla(Connection conn, String strBill, long lonIdFactura, String tipoFactura, String codFacturaOriginal) {
  	
  	
    String strWhere = "";
    ArrayList chequeObj = new ArrayList();                  
    ArrayList elementos  = new ArrayList();
    
	CencmbFactMulticoncPadre cencmbFactMulticoncPadre = new CencmbFactMulticoncPadre();
	CencmbFactMulticoncHija cencmbFactMulticoncHija = new CencmbFactMulticoncHija();
	CencmbFacturasTrading cencmbFacturasTrading = new CencmbFacturasTrading();
	
	List datos;
	List datosH;
	
    long lonIdPadre = 0;
    long lonNfactMulticoncHija = 0;
    long lonIdHija = 0;

    _log.trace("INIT actualizarTabla");
  	try{
		
		// strBill is trimmed and parsed as a long. A null or non-numeric value throws, the catch
		// below logs it, and no link row is inserted.
		strWhere = _CTE_field_NFACTMULTICONCPADRE + " = " + Long.parseLong(strBill.trim());
		CencmbFactMulticoncPadre padre = cencmbFactMulticoncPadre;
		datos = cencmbFactMulticoncPadre.search( conn, strWhere, "" );
		
		// When several parents match, the parent id is taken from the last one. When none match,
		// the parent id stays 0 and the link row is still inserted with 0.
		for(int i = 0; i < datos.size(); i++){
			
			cencmbFactMulticoncPadre = (CencmbFactMulticoncPadre) datos.get(i);
			
			lonIdPadre = cencmbFactMulticoncPadre.getNFactMulticoncPadre();
			lonNfactMulticoncHija = cencmbFactMulticoncPadre.getNFactMulticoncVersion();
			
			// The child lookup filters N_FACT_MULTICONC_VERSION by the parent's version number,
			// compared as text.
			strWhere = _CTE_field_NFACTMULTICONCHIJA + " = '" + lonNfactMulticoncHija + "'";
			
			CencmbFactMulticoncHija hija = cencmbFactMulticoncHija;
			datosH = cencmbFactMulticoncHija.search(conn, strWhere, "");
			
			cencmbFactMulticoncHija = (CencmbFactMulticoncHija) datosH.get(i);
			
			lonIdHija = cencmbFactMulticoncHija.getNFactMulticoncHija();
			
		}

    	// Each call inserts a new link row with a fresh id, tying the trading id to the created
    	// parent, its type and the original bill code.
    	cencmbFacturasTrading.newId(conn);
    	
    	cencmbFacturasTrading.setFecHorAct(_CTE_FECHAHORACTEXTENDED);
    	cencmbFacturasTrading.setOptimistLock(_CTE_OPTIMISTLOCK);
 
    	cencmbFacturasTrading.setIdTrading(lonIdFactura);
    	cencmbFacturasTrading.setIdFacturaPadre(lonIdPadre);
    	cencmbFacturasTrading.setTipoFactura(tipoFactura);
    	
    	cencmbFacturasTrading.setCodFacturaOriginal(codFacturaOriginal);
    	
    	//insertar en tabla
    	
    	cencmbFacturasTrading.insert(conn);

    	// Committed at once, so a later failure of this user's run keeps the link.
    	conn.commit();
  		
  		
	}catch (Exception e){
		_log.trace(e.toString());
	    
	}

  	_log.trace("END actualizarTabla");
  }



/**
 * Builds the creation request for one record from datos as filled by loadDatos.
 */
private Document getXml(Connection conn, User user, Country country, Language language, Profile profile, Method method, ArrayList datos, ResourceBundle _errorBundle) throws BusinessRuleException,	Exception {

	long 			lonUserID = 0;
	String 			strUserName = "";
	long 			lonOptimist = 0;
	long 			lonCodEmpresa = 0;
	long 			lonIva = 0;
	long 			lonPorcentajeIva = 0;
	String 			strCondicion = "";
	long 			lonSendSap = 0;
	String 			strUpdate = "";
	String 			strPreassociated = "";
	String			strCodIva = "";
	String strId 			= null;

	lonUserID = user.getId();
	
	strUserName = user.getName();
	
	lonOptimist = 1;
	lonCodEmpresa = 1;
	
	lonIva = 0;
	lonPorcentajeIva = 0;
	strCondicion = "-1";

	lonSendSap = 0;
	strUpdate = "false";
	strPreassociated = "false";
	strCodIva = "";

	strId = null;
	
	
	CenbdtGlobalCte globalCte = new CenbdtGlobalCte();
	String strWhere = "";
	// The contract number for the concept line comes from the global constant
	// CMB_ajuste_cobertura.
	strWhere = _CTE_GLOBAL + " = '" + _CTE_AJUSTE_COBERTURA + "'";

	CenbdtGlobalCte cte = globalCte;
	List lGlobal = globalCte.search( conn, strWhere, "" );
	// This lookup sits outside the try. If the constant has no row, get(0) throws to loadDatos,
	// which ends the user's run.
	globalCte = (CenbdtGlobalCte) lGlobal.get(0);
	
	
	String strIdCte = globalCte.getValor();
	
	Session session = new Session(user, country, language, profile, method);
	DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();

	Document document = documentFactoryDOMImpl.createNewDocument(session);
	
	try {
		// The element created here is not attached, so the content node must already be in the
		// factory's document for getNodeByKey to find it.
		document.createElement(_CTE_CONTENT);
		
		Node myNode = null;
		myNode = DOMHelper.getNodeByKey(document, _CTE_CONTENT);
		
		
		// If content is missing, the document is returned without bill data. Otherwise datos
		// indices map as: 1 version to codVersion; 2 code to codBillMC; 3 date to dtBill,
		// dtPayment and dtTypeChange; 4 supplier to nSuminFather; 7 to valueIva and valIva; 8 to
		// percentajeIva; 13 to codTypeChange.
		if(myNode != null){
			// Introducir los siguientes atributos
			
			DOMHelper.insertNewAttribute((Element)myNode, _CTE_user, Long.toString(lonUserID));
			
			DOMHelper.insertNewAttribute((Element)myNode, _CTE_userName, strUserName);		
			
			DOMHelper.insertNewAttribute((Element)myNode, _CTE_language, language.getLanguageCode());
			
			DOMHelper.insertNewAttribute((Element)myNode, _CTE_country, country.getCountryCode());
			// The method attribute names modBillMultiCpt, the operation this request asks for.
			DOMHelper.insertNewAttribute((Element)myNode, _CTE_method, _CTE_modBillMultiCpt);
		
			// Elemento bill padre.

			Node nodeparentBill = DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_parentBill, null);

			//Elementos nBill. 
		
			DOMHelper.insertNewChildElementEscaped((Element)nodeparentBill, _CTE_nBillMC, null);

		
			// Elementos optimist_lock. 
		
			DOMHelper.insertNewChildElementEscaped((Element)nodeparentBill, _CTE_optimistLock, Long.toBinaryString(lonOptimist));
	
			// Elemento codBill.

			DOMHelper.insertNewChildElementEscaped((Element)nodeparentBill, _CTE_codBillMC, (String)datos.get(2));
	
			// Elemento typeBill.
	
			if (datos.get(9).toString().equals("1")) {
				// Type "1" becomes bill type FA. Types "2" and "3" both reach the else branch and
				// become NA.
				DOMHelper.insertNewChildElementEscaped((Element)nodeparentBill, _CTE_typeBillMC, _CTE_CMB_multi_bill_type_bill);
				
			} else {
				// codState is BOR, codConPayment and nBillChild are "-1", codEnterprise is 1 and
				// sendToSap is 0, for every record.
				DOMHelper.insertNewChildElementEscaped((Element)nodeparentBill, _CTE_typeBillMC, _CTE_CMB_multi_bill_type_note);
				
			}
	
			// Elemento codVersion.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_codVersion, datos.get(1).toString());
	
			// Elemento codState.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_codState, _CTE_COD_STATE.toString());

			// Elemento dtBill.

			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_dtBill, datos.get(3).toString());
	
			// Elemento dtRegister.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_dtRegister, _CTE_FECHAHORACTEXTENDED.toString());

			// Elemento nSuminFather.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_nSuminFather, datos.get(4).toString());

			// Elemento codConPayment.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_codConPayment, strCondicion);
					
			// Elemento dtPayment.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_dtPayment, datos.get(3).toString());

			// Elemento billAmount.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_billAmount, datos.get(6).toString()); 
	
			// Elemento billCurrency.
			
			if(datos.get(12).toString().equals("EUR")){
				// EUR is sent as 1 and USD as 2. Any other currency code adds no billCurrency
				// element.
				DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_billCurrency, Long.toString(1L)); 
			}else if(datos.get(12).toString().equals("USD")){
				DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_billCurrency, Long.toString(2L)); 
			}
	
			// Elemento billAmount2.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_billAmount2, datos.get(5).toString()); 
	
			// Elemento codTypeChange.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_codTypeChange, datos.get(13).toString()); 
	
			// Elemento dtTypechange.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_dtTypeChange, datos.get(3).toString());  
			
			// Elemento percentajeIva.
	
	    	DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_percentajeIva, datos.get(8).toString());  
	
			// Elemento valueIva.
	
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_valueIva, datos.get(7).toString());  
	
			// Elemento codEnterprise.
		
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_codEnterprise, Long.toString(lonCodEmpresa)); 
					
			// Elemento sendToSap. 
		
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_sendToSap, Long.toString(lonSendSap));   
		
			// Elemento ifUpdateDeviation. 
		
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_ifUpdateDeviation, strUpdate); 
	
			// Elemento preassociateBill. 
			 
			DOMHelper.insertNewChildElementEscaped( (Element)nodeparentBill, _CTE_preassociateBill, strPreassociated);
		
			// Elemento childrenBill.
		
			Node nodechildrenBills = DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_childrenBills, null);
		
			

			
			// Elemento childrenInsModList.
		
			Node nodechildrenInsModList = DOMHelper.insertNewChildElementEscaped( (Element)nodechildrenBills, _CTE_childrenInsModList, null);
               		
			// Elemento childInsMod.
		
			Node nodechildInsMod = DOMHelper.insertNewChildElementEscaped((Element)nodechildrenInsModList, _CTE_childInsMod, null);

			// Elementos nbillChild. 
		
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_nBillChild, strCondicion);


	
			// Elementos optimist_lock. 
		
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_optimistLock, Long.toString(lonOptimist));


	
			// Elemento conceptAmount.
	
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_conceptAmount, datos.get(5).toString());
	
			// Elemento codIva.
	
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_codIva, strCodIva);
	
			// Elemento valIva.
	
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_valIva, datos.get(7).toString());

			// Elemento CONTRACT.
	
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_nContract, strIdCte);
	
			// Elemento typeContract.
	
			DOMHelper.insertNewChildElementEscaped((Element)nodechildInsMod, _CTE_typeContract, _CTE_FREE);

			// Elemento childenDeleteList.
		
			DOMHelper.insertNewChildElementEscaped((Element)nodechildrenBills, _CTE_childrenDeleteList, null);
	
			// Elemento bills.
	
			Node nodeBills = DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_Bills, null);
 		
			// Elemento billsInsModList.
		
			DOMHelper.insertNewChildElementEscaped((Element)nodeBills, _CTE_billsInsModList, null);
	
			// Elemento billsInsDelList.
		
			DOMHelper.insertNewChildElementEscaped((Element)nodeBills, _CTE_billsDelList, null);
		}		
	} catch (Exception e) {
		_log.trace(e.toString());
		e.printStackTrace();
	}		  		
	return document;	  
}  
  
/**
 * Builds the request that comprobarEstado passes to the delete operation, carrying the parent
 * number and a lock value of 1.
 */
private Document getXmlDelete(Connection conn, User user, Country country, Language language, Profile profile, Method method, long lonCodPadre) {
	long 			lonUserID = 0;
	String 			strUserName = "";
	long 			lonOptimistLock = 0;

	lonUserID = user.getId();	
	strUserName = user.getName();
	
	lonOptimistLock = 1;
	
	Session session = new Session(user, country, language, profile, method);
	DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();

	Document document = documentFactoryDOMImpl.createNewDocument(session);
	
	try{
		document.createElement(_CTE_CONTENT);

		Node myNode = null;
		myNode = DOMHelper.getNodeByKey(document, _CTE_CONTENT);

		if(myNode != null){

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_user, Long.toString(lonUserID));

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_userName, strUserName);

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_language, language.getLanguageCode());

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_country, country.getCountryCode());

			// The method attribute names CenCmbDeleteMulticonceptBill, so the request targets that
			// operation.
			DOMHelper.insertNewAttribute((Element)myNode, _CTE_method, _CTE_CenCmbDeleteMulticonceptBill);


			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_nFactMulticoncPadre, Long.toString(lonCodPadre)); 
			
			// The lock tag here is the literal optimist_lock, not the shared optimistLock name
			// used by the other two builders.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "optimist_lock", Long.toString(lonOptimistLock));
			
		}
	}catch (Exception e){
		_log.trace(e.toString());
	    
	}
	return document;
}
 
/**
 * Builds the annul request from the parent found by comprobarEstado, using its number and current
 * version.
 */
private Document getXmlAnnulate(Connection conn, User user, Country country, Language language, Profile profile, Method method, CencmbFactMulticoncPadre cencmbFactMulticoncPadre) {
	long 			lonUserID = 0;
	String 			strUserName = "";
	long 			lonOptimistLock = 0;
	long            lonCodPadre = 0;
	long 			lonCodVersion = 0;

	lonUserID = user.getId();	
	strUserName = user.getName();
	
	lonOptimistLock = 1;
	// The number and version come from the loaded parent row, not from the trading record.
	lonCodPadre = cencmbFactMulticoncPadre.getNFactMulticoncPadre();
	lonCodVersion = cencmbFactMulticoncPadre.getCodVersion();
	
	_CTE_FECHAHORACTEXTENDED.toString();

	Session session = new Session(user, country, language, profile, method);
	DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();

	Document document = documentFactoryDOMImpl.createNewDocument(session);
	
	try{
		document.createElement(_CTE_CONTENT);

		Node myNode = null;
		myNode = DOMHelper.getNodeByKey(document, _CTE_CONTENT);

		if(myNode != null){

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_user, Long.toString(lonUserID));

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_userName, strUserName);

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_language, language.getLanguageCode());

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_country, country.getCountryCode());

			DOMHelper.insertNewAttribute((Element)myNode, _CTE_method, _CTE_CenCmbAnnulMulticonceptBill);


			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_nFactMulticoncPadre, Long.toString(lonCodPadre)); 
			
			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_optimistLock, Long.toString(lonOptimistLock));
			
			// The request asks for state ANU for entity FMP, with a fixed observation text and an
			// empty billList.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_codEstado, _CTE_ANULADA.toString());
			
			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_codEntidad, _CTE_ENTIDAD_FACTURA_MULTICONCEPTO_PADRE.toString());
			
			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_codVersion, Long.toString(lonCodVersion));
			
			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_observations, "Anulacion de factura debido al envio de anulación desde Trading");
			
			DOMHelper.insertNewChildElementEscaped((Element)myNode, _CTE_billList, null); 			

		}
	}catch (Exception e){
		_log.trace(e.toString());
	    
	}
	return document;
}

	/**
	 * Actualiza tabla de procesos
	 * @param connProcess conexión a la base de datos
	 * @param lonUserId Id de usuario de BBDD que ejecuta el proceso
	 * @param strDescripcion descripción del proceso
	 */
	
	private void actualizarProcesos (Connection connProcess, long lonUserId, String strDescripcion){
		
		// Only SQLException is caught. Any other exception propagates to the caller's catch.
		try{
			CencmbProcesos cmbProcesos = new CencmbProcesos();
			
			// Uses the company id and run sequence that loadDatos loaded before parsing. Called
			// before those are set, both would still be 0.
			cmbProcesos.setIdSecuencialElementos(idSecuencialElementosCompany);
			cmbProcesos.newId(connProcess);
			cmbProcesos.setNUsuario(lonUserId);
			cmbProcesos.setFecHorAct(new Date(new java.util.Date().getTime()));
			cmbProcesos.setTipoProceso(_CTE_ENTIDAD_FACTURA_MULTICONCEPTO_PADRE);
			cmbProcesos.setFechaTs(new java.sql.Timestamp(new java.util.Date().getTime()));
			// The text is prefixed with "INICIO: ", so a refusal is stored as "INICIO: NO SE PUEDE
			// CANCELAR".
			cmbProcesos.setDescripcion("INICIO: "+strDescripcion);
			cmbProcesos.setIdEjec(this.lSequence); 
		
			cmbProcesos.insert(connProcess);
			
			connProcess.commit();
			
		}catch (SQLException e){
			_log.trace(e.toString());
		}
	
	}

	/**
	 * Obtiene Id secuencial de la empresa
	 * @param conn conexión a la base de datos
	 * @param codEmpresa código de la empresa
	 * @return Id Secuencial de elementos
	 * @throws SQLException error de SQL
	 */
	
	private long getIdSecuencialElementosCompany(Connection conn, long codEmpresa) throws SQLException{
		
		Vector v_Empresa = null;
		CenbdeEmpresa cenbdeEmpresa=null;
		long idSecuencialElementos=0;
		
		// The company code is compared as quoted text in the where clause.
		v_Empresa = CenbdeEmpresa.search(conn, "cod_empresa='"+codEmpresa+"'", null);
		// With no company row, 0 is returned and process rows carry 0 as their sequential id.
		if (v_Empresa.size()>0){
			cenbdeEmpresa = (CenbdeEmpresa)v_Empresa.get(0);
			idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
		}
		return idSecuencialElementos;
	}
	
	/**
	 * Obtiene código de usuario de la base de datos
	 * @param conn conexión a la base de datos
	 * @param _str_UserName usuario que ejecuta el proceso
	 * @return Código de usuario
	 * @throws SQLException error de SQL
	 * @throws BusinessRuleException si el usuario no existe
	 */

	private long getUserId(Connection conn, String _str_UserName) throws java.sql.SQLException, BusinessRuleException {
		long lonIdBatchUser=0;
		// The login is placed inside quotes in the where clause, and only the first matching user
		// is used.
		Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '"+_str_UserName+"'", "");
		if (vUser.size()>0)
			lonIdBatchUser=((GcssUser)vUser.elementAt(0)).getUserId();
		else {
			// A missing user is a BusinessRuleException with code 1, which loadDatos catches to
			// skip this user's run.
			throw new BusinessRuleException("Batch User " + _str_UserName + " doesn't exist", 1L);
		}
		return lonIdBatchUser;
	}
	
	/**
	 * Set when the instance is built, one day (86400000 ms = 24 × 60 × 60 × 1000) before that
	 * time, so the file name carries the previous day. Every use in this instance sees the same
	 * date, for every company of the run: the file name, the parent bill stamp, dtRegister in the
	 * request, and FecHorAct of the trading row.
	 */
	private Date _CTE_FECHAHORACTEXTENDED = new Date(new java.util.Date().getTime() - _CTE_HEADER_NUM_MILISEGUNDOS);

	private final int _CTE_TOTAL_COLUMNS			= 16;
	
	/** HEADER */

	/**Segundos */
	private final int _CTE_SEGUNDOS			= 0;
	/**Milisegundos */
	private final int _CTE_MILISEGUNDOS			= 0;
	
	
	/** DATE FORMAT */

	/**Formato de la fecha EN*/
	private static final String _DATE_FORMAT_DATE_EN 	= "yyyy-MM-dd"; 
	
	/**
	 * Record width. The skip step in loadDatos and the check that tells one record from several
	 * both use it.
	 */
	private final int _CTE_SIXTEEN						= 16;
	/**
	 * State sent as codState in every creation request.
	 */
	private static final String _CTE_COD_STATE				= "BOR";
	
	/**
	 * Key of the global constant whose value becomes nContract in creation requests.
	 */
	private static final String _CTE_AJUSTE_COBERTURA			= "CMB_ajuste_cobertura";
	/**
	 * Contract type sent as typeContract on the created concept line.
	 */
	private static final String _CTE_FREE						= "LI";
	
	private static final String _CTE_BORRADOR					= "BOR";
	private static final String _CTE_REGISTRADA					= "REG";
	
	/**
	 * Entity code sent in annul requests and stored as the process type of rows written by
	 * actualizarProcesos.
	 */
	private static final String _CTE_ENTIDAD_FACTURA_MULTICONCEPTO_PADRE = "FMP";
	
	private static final String _CTE_ANULADA = "ANU";
	
	
	/**Formato de la fecha del nombre de fichero*/
	private static final String _DATE_HOR_FORMAT_DATE_EN	= "yyyyMMdd"; 
	/**
	 * Bill type for records of type "1". Types "2" and "3" use the value on the next line.
	 */
	private static final String _CTE_CMB_multi_bill_type_bill		= "FA";
	private static final String _CTE_CMB_multi_bill_type_note		= "NA";
	private static final long _CTE_MILISECONDS = 3600000;
	
	//Parametros
	private static final String _CTE_NOMBRE = "facturas_";
	private static final String _CMB_MODULE = "CMB";
	
	//Campos de la BBDD
	private static final String _CTE_field_NFACTMULTICONCPADRE = "N_FACT_MULTICONC_PADRE";
	private static final String _CTE_CODFATURA = "COD_FACTURA";
	private static final String _CTE_GLOBAL = "GLOBAL_CTE";
	/**
	 * Column the child lookup in actualizarTabla filters with the parent's version number.
	 */
	private static final String _CTE_field_NFACTMULTICONCHIJA = "N_FACT_MULTICONC_VERSION";

	//Métodos
	private static final String _CTE_modBillMultiCpt = "modBillMultiCpt";
	private static final String _CTE_CenCmbDeleteMulticonceptBill = "CenCmbDeleteMulticonceptBill";
	private static final String _CTE_CenCmbAnnulMulticonceptBill = "CenCmbAnnulMulticonceptBill";
  
  	/**
  	 * These three pieces join the yyyyMMdd field into "yyyy-MM-dd 00:00:00.0" for
  	 * Timestamp.valueOf.
  	 */
  	private static final String _CTE_INTERSECTION = "-";
	
	private static final String _CTE_PUNTOS = ":";
	private static final String _CTE_ZERO = "00";

	private final int _CTE_OPTIMISTLOCK = 1;

	private static final long _CTE_HEADER_NUM_MILISEGUNDOS = 86400000;

	// REQUEST BILLMUTICONCEPT
	private static final String _CTE_CONTENT = "content";
	private static final String _CTE_user = "user";
	private static final String _CTE_userName = "userName";
	private static final String _CTE_language = "language";
	private static final String _CTE_country = "country";
	private static final String _CTE_method = "method";
	private static final String _CTE_parentBill = "parentBill";
	private static final String _CTE_nBillMC = "nBillMC";
	private static final String _CTE_optimistLock = "optimistLock";
	private static final String _CTE_codBillMC = "codBillMC";
	private static final String _CTE_typeBillMC = "typeBillMC";
	private static final String _CTE_codVersion = "codVersion";
	private static final String _CTE_codState = "codState";
	private static final String _CTE_dtBill = "dtBill";
	private static final String _CTE_dtRegister = "dtRegister";
	private static final String _CTE_nSuminFather = "nSuminFather";
	private static final String _CTE_codConPayment = "codConPayment";
	private static final String _CTE_dtPayment = "dtPayment";
	private static final String _CTE_billAmount = "billAmount";
	private static final String _CTE_billCurrency = "billCurrency";
	private static final String _CTE_billAmount2 = "billAmount2";
	private static final String _CTE_codTypeChange = "codTypeChange";
	private static final String _CTE_dtTypeChange = "dtTypeChange";
	private static final String _CTE_percentajeIva = "percentajeIva";
	private static final String _CTE_valueIva = "valueIva";
	private static final String _CTE_codEnterprise = "codEnterprise";
	private static final String _CTE_sendToSap = "sendToSap";
	private static final String _CTE_ifUpdateDeviation = "ifUpdateDeviation";
	private static final String _CTE_preassociateBill = "preassociateBill";
	private static final String _CTE_childrenBills = "childrenBills";
	private static final String _CTE_childrenInsModList= "childrenInsModList";
	private static final String _CTE_childInsMod = "childInsMod";
	private static final String _CTE_nBillChild = "nBillChild";
	private static final String _CTE_conceptAmount = "conceptAmount";
	private static final String _CTE_codIva = "codIva";
	private static final String _CTE_valIva = "valIva";
	private static final String _CTE_nContract = "nContract";
	private static final String _CTE_typeContract = "typeContract";
	private static final String _CTE_childrenDeleteList= "childrenDeleteList";
	private static final String _CTE_Bills = "Bills";
	private static final String _CTE_billsInsModList = "billsInsModList";
	private static final String _CTE_billsDelList = "billsDelList";
	private static final String _CTE_nFactMulticoncPadre = "nFactMulticoncPadre";
	
	private static final String _CTE_codEstado = "codEstado";
	private static final String _CTE_codEntidad = "codEntidad";
	
	private static final String _CTE_billList = "billList";
	
	private static final String _CTE_observations = "observations";
	
	/**
	 * Sequence read at the start of each user run to fill lSequence.
	 */
	private static final String _tabla_sequence = "CENCMB_SEQ_ID_EJEC";
	/**
	 * Execution id for the current user run. loadDatos sets it and actualizarProcesos writes it.
	 */
	private long lSequence = 0L;
}
