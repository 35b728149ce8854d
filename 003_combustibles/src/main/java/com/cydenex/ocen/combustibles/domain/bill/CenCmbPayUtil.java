package com.cydenex.ocen.combustibles.domain.bill;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Static billing helpers that run on the caller's connection and never commit.
 */
public class CenCmbPayUtil {
	
	/**
	 * Obtiene el tipo de cambio para una determinada fecha
	 * 
	 * @param cenRqData
	 * @param dateChange
	 * @param coinDivisa
	 * @param idCompany
	 * @return
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */
	public static double getChangeType(CenRqHeaderData cenRqData, Date dateChange, long coinDivisa, long idCompany)throws BusinessRuleException, SQLException {
		// Returns 0.0 when neither scope finds a rate. Because 0.0 also marks "not found", a
		// stored rate of exactly 0 triggers the second lookup.
		double tipoCambio						= 0.0;
		GcqsQuerySystem querySystem 			= null;
		Vector vArguments 						= new Vector();
		Vector vArgQuery1 						= new Vector();
		Vector vResults 						= null;
		ResultSet rs 							= null;
		String ambito1 							= "";
		String ambito2							= "";
		
		Log log = Log.getInstance();
		log.trace("BEGIN getChangeType");
		
		// Read outside the try, so failures here propagate as they are instead of becoming
		// errReadingRegister.
		ambito1 = CenCmbShared.getGlobalCteString(cenRqData.getConn(), 
				"CMB_scope_emp", cenRqData.getErrBundle());
		
		ambito2 = CenCmbShared.getGlobalCteString(cenRqData.getConn(), 
				"CMB_scope_com", cenRqData.getErrBundle());
		
		try {
			
			// Positions are company, company scope, date, currency and commercial scope. The retry
			// clears position 1 and fills position 4.
			vArgQuery1.add(String.valueOf(idCompany));
			vArgQuery1.add(ambito1);
			vArgQuery1.add(CenCmbDate.getDateString(dateChange));
			vArgQuery1.add(String.valueOf(coinDivisa));
			vArgQuery1.add("");			
			vArguments.addElement(vArgQuery1);
		    
			querySystem = new GcqsQuerySystem("CENCMB_MET_GET_TYPE_FEC_CHANGE",
							vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(),
							cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResults = querySystem.getResults();
			
			rs = (ResultSet) ((Vector)vResults.get(0)).get(1);
	        // If several rows come back, the last VALOR wins.
	        while (rs.next()) {
	        	tipoCambio = rs.getDouble("VALOR");
	        }
			
	        // sin resultado: se repite la consulta con el segundo ámbito
	        if (tipoCambio == 0.0) {
				vArgQuery1.set(1, "");
				vArgQuery1.set(4, ambito2);
				vArguments.set(0, vArgQuery1);
				querySystem.closeStatements();
				
				querySystem = new GcqsQuerySystem("CENCMB_MET_GET_TYPE_FEC_CHANGE",
								vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(),
								cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
				
				querySystem.setConnection(cenRqData.getConn());
				querySystem.execute();
				vResults = querySystem.getResults();
				
				rs = (ResultSet) ((Vector)vResults.get(0)).get(1);
		        while (rs.next()) {
		        	tipoCambio = rs.getDouble("VALOR");
		        }
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessRuleException(CenCmbError.getString(cenRqData
					.getErrBundle(), "errReadingRegister"), 1);
		} finally {
			rs = null;
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}		
		}
		
		log.trace("END getChangeType");
		return tipoCambio;
	}
	
	/**
	 * Dadas una prefactura y una unidad de suministro, obtiene las facturas con las que están relacionadas
	 * @param cenRqData
	 * @param nPrefacturas
	 * @param nUnidadSumin
	 * @throws SQLException
	 * @return List de números de factura
	 */
	public static List<Long> getBillAlreadyAssociated(CenRqHeaderData cenRqData, long nPrefacturas, long nUnidadSumin) throws SQLException
	{		
		// A query error is logged and swallowed, so an empty list can mean either no associated
		// bills or a failed query. A SQLException from reading rows still propagates.
		List<Long> listBills					= new ArrayList<Long>();
		ResultSet rs 							= null;
		List<Vector<ResultSet>> vResuls			= new ArrayList<Vector<ResultSet>>();
		Vector<List<String>> vArguments 		= new Vector<List<String>>();	
		String sMethodName 						= "CENCMB_BUS_FACT_ALREADY_ASSOCIATED";
		
		Log log = Log.getInstance();
		log.trace("Inicio getBillAlreadyAssociated");
		
		/** Variables de acceso a la base de datos */
		GcqsQuerySystem querySystem = null;		
		
		try
		{
			/**
			 * Preparación de vectores de parámetros a enviar a la SP de consulta
			 **/
			String[] strEstimated = new String[1];		
			// Here each argument is a one-element String array, unlike getChangeType, which passes
			// plain strings.
			strEstimated[0] = String.valueOf(nPrefacturas);
			
			String[] strUS = new String[1];		
			strUS[0] = String.valueOf(nUnidadSumin);
				
			List vArgumentosQuery1 = new Vector(2);
			vArgumentosQuery1.add(strEstimated);
			vArgumentosQuery1.add(strUS);
			vArguments.add(vArgumentosQuery1);
			querySystem = new GcqsQuerySystem(sMethodName,vArguments, cenRqData.getUser().getId(), 
					cenRqData.getUser().getName(), cenRqData.getProfile().getId(), 
					cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
				
			/* asigno la conexión */
			querySystem.setConnection(cenRqData.getConn());
		
			/* ejecuto la SP */
			querySystem.execute();
			vResuls = querySystem.getResults();
			
			if(!vResuls.isEmpty())
			{		
				// The rows are in element 1 of the first result vector.
				rs = vResuls.get(0).get(1);
				if(rs!= null)
				{
					while (rs.next())
					{
						log.trace("FACTURA = "+rs.getString("N_FACTURAS")+" "+rs.getString("COD_FACTURA"));
						listBills.add(rs.getLong("N_FACTURAS"));
					}			
				}
			}	
		}
		catch(GcqsQuerySystemException e)
		{
			log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
			e.printStackTrace();
		}finally{
		    rs = null;
		    if (querySystem != null) {
		      querySystem.closeStatements();
		      querySystem = null;
		    }
		}
		log.trace("Fin getBillAlreadyAssociated");
		return listBills;
	}
	
	/**
	 * Dado un ratio de consumo y un numero de unidad suministro, obtiene la prefactura combustible asociada
	 * @param conn
	 * @param nRatios
	 * @param nUnidadSumin
	 * @return
	 * @throws SQLException
	 */
	public static CencmbPrefacturas getPrefacCombByUs(Connection conn, long nRatios, long nUnidadSumin) throws SQLException
	{
		// Returns null when no match is found, or the first match if several exist. Only state
		// CON, type COM, version 1 prefacturas are considered.
		CencmbPrefacturas cmbPrefact			= null;
		List lstPrefacturas						= null;
		StringBuffer strWhereSB					= new StringBuffer(200);
		
		// se busca la prefactura de combustible en versión 1 para la unidad de suministro
		strWhereSB.append("N_RATIOS_CONSUMO = ").append(nRatios).
		append(" AND COD_ESTADO = '").append("CON").
		append("' AND COD_TIPO_PREF = '").append("COM").
		append("' AND COD_VERSION = 1 AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);
		lstPrefacturas = CencmbPrefacturas.search(conn,strWhereSB.toString(),"");
		
		if(!lstPrefacturas.isEmpty()){
			cmbPrefact = (CencmbPrefacturas) lstPrefacturas.get(0);
			
		}
		return cmbPrefact;
	}	
}
