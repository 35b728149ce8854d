/*
 * Reads consumption-ratio data for a list of centrals and returns two tables in the result of the
 * `ExecuteObject`. `executeBusiness` takes a pooled connection, validates the request and builds
 * header data. It then runs a two-query batch with the same arguments for both queries. The first
 * result set becomes the ratio list. The second is scanned once to pick the largest nonzero PCS
 * and PCI unit codes. The batch is then run again so the second result set can be read afresh, and
 * its energies are converted into those units. `getResult` hands back the object that
 * `executeBusiness` stored.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.servlets.common.IUnitConvRatiosRequest;
import com.cydenex.ocen.combustibles.servlets.common.IUnitConvRatiosResult;
import com.cydenex.ocen.combustibles.servlets.common.UnitConvRatiosResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbUnitConvRatios extends CenCmbStandardService  {
  /**
   * Obtaing the result from ExecuteObject
   *
   * @param eo ExecuteObject
   * @return Result
   * @throws CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException {
    // Returns the object that `executeBusiness` stored with `setBusinessObject`, so
    // `executeBusiness` must have run first for this cast to yield the ratios result.
    return (Result)eo.getBusinessObject();
  }

  /**
   * Method implement of business functionality
   *
   * @param eo ExecuteObject
   * @throws CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException {
    // Recuperamos el objeto Request
    Request                 request = null;
		// These are declared before the try block so the finally block can reach the connection,
		// the pool and the query system.
		Pool					dbPool	= null;
		Connection				conn	= null;
		Log					    log = Log.getInstance();
        GcqsQuerySystem qs = null;
        Vector args = new Vector();
		Vector queryArgs = new Vector();
        String strMethod="";
        ResultSet rsQuery1 = null;
		ResultSet rsQuery2 = null;
		ResultSet rsQuery2Unit = null;

    log.trace( "START method CenCmbUnitConvRatios" );

    request = eo.getRequest();
	try {
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", getClass().getName() );
		// Auto-commit is off and the finally block always rolls back, so nothing done on this
		// connection is kept.
		conn.setAutoCommit(false);

      	// A request of any other type throws `ClassCastException`, which the generic handler below
      	// turns into error code 100.
      	IUnitConvRatiosRequest rq = (IUnitConvRatiosRequest) request;

		// Validation of mandatory fields from the request user
      	rq.validateMandatoryFields();          
    
  
		Language language = rq.getLanguage();
		Country country = rq.getCountry();
		// The error bundle's locale comes from the request's language and country codes.
		ResourceBundle errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale( language.getLanguageCode(), country.getCountryCode() ) );
    
		// Generate the header data for the query
		CenRqHeaderData objHeader = new CenRqHeaderData();
		objHeader.setConn(conn);
		objHeader.setCountry(rq.getCountry());
		objHeader.setErrBundle(errorBundle);
		objHeader.setLanguage(rq.getLanguage());
		objHeader.setLog(log);
		objHeader.setUser(rq.getUser());  
  		objHeader.setAuthorityId(rq.getSessionAuthorityId());
		objHeader.setProfile(rq.getProfile());
		objHeader.setSessionId(rq.getSessionId());

		UnitConvRatiosResultDOMImpl rs = new UnitConvRatiosResultDOMImpl();

		// Get the ID of the company which the user was connected
		// from user connection
		long idCompany=0;        
        // If no user row is found, `idCompany` stays 0; here it only feeds the trace message.
        GcssUser gcssUser = GcssUser.read(conn, rq.getUser().getId());
		if(gcssUser!=null)
          idCompany=gcssUser.getCompanyId();
        
        log.trace("UserID = " + rq.getUser().getId() + " Company ID = " + idCompany);


		// Define the array of 'centrals'
		String[] arrCentrals = new String[rq.getListCentral().getCentralCount()];

		// Loop the request centrals and set the arraycentrals
		for (int i=0; i<rq.getListCentral().getCentralCount(); i++){
			// Each central code is turned into a string, so the array has one entry per requested
			// central, in request order.
			arrCentrals[i] = rq.getListCentral().getCentral(i).getCodCentral().toString();		
		}

		strMethod = "CENCMB_BUS_RATIOS_LIST";
	
		// The five query arguments are added in this order: centrals array, ratio type, from date,
		// to date, group.
		queryArgs.addElement(arrCentrals);
		queryArgs.addElement(rq.getTipoRatios().toString());
		queryArgs.addElement(CenCmbDate.getDateString(rq.getFechaDesde()));
		queryArgs.addElement(CenCmbDate.getDateString(rq.getFechaHasta()));
		queryArgs.addElement(rq.getGrupo().toString());
      
		args.add(queryArgs);
		// The same argument vector is added twice, once per query of the batch, so the results
		// hold one entry at index 0 and one at index 1.
		args.add(queryArgs);        

        qs = new GcqsQuerySystem(strMethod, args, objHeader.getUser().getId(), objHeader.getUser().getName(), objHeader.getProfile().getId(), objHeader.getLanguage().getLanguageCode(), objHeader.getCountry().getCountryCode());
      	qs.setConnection(conn);
	 	qs.execute();
	 	Vector results = qs.getResults();


      	Vector vQuery = (Vector)results.get(0);
  		// Each results entry is itself a `Vector` whose element 1 holds that query's `ResultSet`.
  		rsQuery1 = (ResultSet)vQuery.get(1);
      
		//Comienza queries para la primera tabla
	  	IUnitConvRatiosResult.CencmbGetRatiosListQuery ratiosList = new IUnitConvRatiosResult.CencmbGetRatiosListQuery();
		// Copies every row of the first query into a ratio-list row, column by column, with no
		// filtering.
		while (rsQuery1.next()){
		  IUnitConvRatiosResult.CencmbGetRatiosListQuery.Row rowRatiosList = new IUnitConvRatiosResult.CencmbGetRatiosListQuery.Row();    
		    rowRatiosList.setNRatiosConsumo(rsQuery1.getLong("N_RATIOS_CONSUMO"));
		    rowRatiosList.setOptimistLock(rsQuery1.getLong("OPTIMIST_LOCK"));
		    rowRatiosList.setCodCentral(rsQuery1.getLong("COD_CENTRAL"));
		    rowRatiosList.setCodTipoRatio(rsQuery1.getString("COD_TIPO_RATIO"));
		    rowRatiosList.setFecRatio(rsQuery1.getDate("FEC_RATIO"));
		    rowRatiosList.setCodTipoValorCons(rsQuery1.getString("COD_TIPO_VALOR_CONS"));
		    rowRatiosList.setCriterioCalidad(rsQuery1.getString("CRITERIO_CALIDAD"));
		    rowRatiosList.setCriterioCalidadExistencias(rsQuery1.getString("CRITERIO_CALIDAD_EXISTENCIAS"));
		    rowRatiosList.setNRatiosConsumoGrupo(rsQuery1.getLong("N_RATIOS_CONSUMO_GRUPO"));
		    rowRatiosList.setCodGrupo(rsQuery1.getLong("COD_GRUPO"));
		    rowRatiosList.setFechaCorte(rsQuery1.getDate("FECHA_CORTE"));
		    rowRatiosList.setCosteTotal(rsQuery1.getDouble("COSTE_TOTAL"));
		    rowRatiosList.setCodUnidad(rsQuery1.getLong("COD_UNIDAD"));
		    rowRatiosList.setCodTermEn(rsQuery1.getLong("COD_TERM_EN"));
		    rowRatiosList.setNMoneda(rsQuery1.getLong("N_MONEDA"));
		    rowRatiosList.setProduccion(rsQuery1.getDouble("PRODUCCION"));
		    rowRatiosList.setProduccionCierre(rsQuery1.getDouble("PRODUCCION_CIERRE"));
		    rowRatiosList.setEnviadoSIE(rsQuery1.getLong("ENVIADO_SIE"));
		    rowRatiosList.setExisteRatioFirme(rsQuery1.getLong("EXISTE_RATIO_FIRME"));
		    rowRatiosList.setEnvioSIE(rsQuery1.getLong("ENVIO_SIE"));
		    rowRatiosList.setExistAnulDistintoSIE(rsQuery1.getLong("EXIST_ANUL_DISTINTO_SIE"));
			rowRatiosList.setApuntes(rsQuery1.getLong("APUNTES"));    
			rowRatiosList.setCalidadEstimada(rsQuery1.getLong("CALIDAD_ESTIMADA"));
		    ratiosList.addRow(rowRatiosList);
		}

      	//query para sacar la unidad de conversion
		Vector vQuery2 = (Vector)results.get(1);
		rsQuery2Unit = (ResultSet)vQuery2.get(1);
	    
	    // Both target units start at 0 and keep that value when every row has a zero code in that
	    // column.
	    long unidadPCS = 0;
	    long unidadPCI = 0;
	    while (rsQuery2Unit.next()){
			// Keeps the largest nonzero code. For example, PCS codes 3, 0 and 5 over three rows
			// leave `unidadPCS` at 5, and a row with 0 is never chosen.
			if(rsQuery2Unit.getLong("COD_UNIDAD_PCS") != 0 & unidadPCS < rsQuery2Unit.getLong("COD_UNIDAD_PCS")) {
				unidadPCS = rsQuery2Unit.getLong("COD_UNIDAD_PCS");
			}
			if(rsQuery2Unit.getLong("COD_UNIDAD_PCI") != 0 & unidadPCI < rsQuery2Unit.getLong("COD_UNIDAD_PCI")) {
				unidadPCI = rsQuery2Unit.getLong("COD_UNIDAD_PCI");
			}		    		    
 	    }
      
	    //query para sacar la otra tabla
	    qs = new GcqsQuerySystem(strMethod, args, objHeader.getUser().getId(), objHeader.getUser().getName(), objHeader.getProfile().getId(), objHeader.getLanguage().getLanguageCode(), objHeader.getCountry().getCountryCode());
	    qs.setConnection(conn);
		qs.execute();
		results = qs.getResults();
	    vQuery2 = (Vector)results.get(1);
		rsQuery2 = (ResultSet)vQuery2.get(1);
	    
				
	    //Comienza queries para la segunda tabla		
		IUnitConvRatiosResult.CencmbGetRatiosListTotalesEnergiaQuery ratiosListTotEne = new IUnitConvRatiosResult.CencmbGetRatiosListTotalesEnergiaQuery();

		// Obtain the unit of measurement MWh via the domain.
		long idMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", errorBundle);
		CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, idMWh);
		// If `CenbdtUnidad.read` finds no unit, this line throws `NullPointerException`, which
		// ends up as error code 100.
		CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(), objHeader);
		
		while (rsQuery2.next()){
	      IUnitConvRatiosResult.CencmbGetRatiosListTotalesEnergiaQuery.Row rowRatiosListTotEne = new IUnitConvRatiosResult.CencmbGetRatiosListTotalesEnergiaQuery.Row();
		  rowRatiosListTotEne.setNRatiosConsumoGrupo(rsQuery2.getLong("N_RATIOS_CONSUMO_GRUPO"));
		  // Converts this row's PCS energy from the row's own PCS unit into the unit chosen above,
		  // so all rows report in one unit.
		  rowRatiosListTotEne.setEnergiaConsumoPCS(bdiConvert.convertValue(rsQuery2.getDouble("ENERGIA_CONSUMO_PCS"),rsQuery2.getLong("COD_UNIDAD_PCS"),unidadPCS));
		  rowRatiosListTotEne.setCodUnidadPCS(unidadPCS);
	      rowRatiosListTotEne.setCodUnidadPCS(unidadPCS);
		  // The PCI energy is converted the same way, into the largest nonzero PCI unit found
		  // earlier.
		  rowRatiosListTotEne.setEnergiaConsumoPCI(bdiConvert.convertValue(rsQuery2.getDouble("ENERGIA_CONSUMO_PCI"),rsQuery2.getLong("COD_UNIDAD_PCI"),unidadPCI));
	      rowRatiosListTotEne.setCodUnidadPCI(unidadPCI);
		  rowRatiosListTotEne.setCantidadTotalConsumo(rsQuery2.getDouble("CANTIDAD_TOTAL_CONSUMO"));
		  rowRatiosListTotEne.setCodGrupo(rsQuery2.getLong("COD_GRUPO"));
		  ratiosListTotEne.addRow(rowRatiosListTotEne);
		}
      
	    rs.setCencmbGetRatiosListQuery(ratiosList);
			rs.setCencmbGetRatiosListTotalesEnergiaQuery(ratiosListTotEne);

      // `getResult` later returns this object.
      eo.setBusinessObject(rs);

      log.trace("End CenCmbUnitConvRatios");

			} catch(SQLException e) {
				// Errores de consultas
				log.trace(e.getMessage());
				// Query errors, missing mandatory fields and result-building errors all map to
				// code 1, with the exception message used twice.
				throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());		
			} catch (InvalidRequest e) {
				// Errores de parametros minimos
				log.trace(e.getMessage());
				throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());		
			} catch (InvalidResult e) {
				// Errores del resultado
				log.trace(e.getMessage());
				throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
			} catch (Exception e) {
					// otros errores
					e.printStackTrace();
					log.trace(e.getMessage());
					// Any other exception maps to code 100 with the fixed text "1" and the
					// original message.
					throw new CenBusinessRuleException(100, "1", e.getMessage());						
			} finally {
				try {
					if (conn != null){
						// Rollback comes before the connection goes back to the pool, so the
						// pooled connection carries no open work.
						conn.rollback();
						dbPool.freeConnection("dbcencom", getClass().getName(), conn);
						conn.close();
						conn=null;
					}
					if (qs != null) {
						// Closes the statements of the query system that ran last.
						qs.closeStatements();
						qs = null;
					}
				} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				// A `SQLException` while cleaning up is thrown from the finally block and replaces
				// any exception raised in the try block.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());  
				}
			}
    // Reached only when the try block and the cleanup both finish without throwing.
    log.trace( "END method CenCmbUnitConvRatios" );
  }
}
