package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconomic;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers for sending economic data to SAP. There is one header per configuration and month
 * in CENCMB_ENVIOS_SISTEMA_ECONOMIC, plus detail rows stored through CencmbEnviosSistemaEconDet.
 * All work uses the caller's connection.
 */
public class CenCmbInsertDataSAP {
	private static final String _CMB_MODULE = "CMB";

    /**
     * Function returns the key in the table CENCMB_ENVIOS_SISTEMA_ECONOMIC
     * if the associate configuration to send data to SAP is active.
     * Also inserts one record if not exist.
     *
     * @param     strTypeOfOperation  strTypeOfOperation:
     *								Modify invoice  (anufact).
     *								Modify prefactura  (anupref).
     *								Modify voucher (anucomp)
     *								Declaration/Cancel of Delivery Note   (tipo_entrega)
     *								Historical of Deviations (ratio consumed and financial invoices)   (tipo_desvio)
     *								Historical of Consumption Control Sheet (TPC) using ratio consumption  (tipo_reg_consumo).
     *								Declaration/Updating of Consumption Control within a date range that ENDS 	inīExistenceīīor a movement is cancelled in an interval of times that ENDS in īExistenceī
     *								Historical of Consumption Control in a range of dates using fuel consumption in īExistenceī
     *								Interface for the treatment of initial values for ICO at the beginning of the contract
     *			    							Existence
     *			    							Interface for the treatment of initial values for ICO at the beginning of the contract ( for TPC with ratios consumption and with financial invoices (Without MDFI) )
     * @param    lgCodeOperation   Numeric code of type of destination.
     *								
     *
     * @param    rqHead   PS_RQ_RQH (Request Header)
     * @return   Long
     * 
     * 
     */
	
	public static Long getKeyForMovementSAP(String strTypeOfOperation,
            Long lgCodeOperation,
            java.sql.Date dateCountable,
            CenRqHeaderData rqHead)
            throws BusinessRuleException, SQLException {

			// Returns null unless SAP sending is active for the user's company and its ratio type
			// is the firm one. SQLExceptions from those checks and from the key lookup are
			// rethrown as BusinessRuleException.
			Log log = Log.getInstance();
			log.trace( "BEGIN getKeyForMovementSAP" );
			Long codSendingToSap = null;
			CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule
					(rqHead.getUser().getId(), _CMB_MODULE);
			
			long lIdcompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();

			
		try{
			  if (
						sendSAPActivated(lIdcompany, rqHead.getConn(), rqHead.getErrBundle())
					 )	  
				  if ( ratiosTipoFirmes(lIdcompany, rqHead.getConn(), rqHead.getErrBundle()) )	
					codSendingToSap = getKeyForEconomicInfoSystemSending(strTypeOfOperation, lgCodeOperation, dateCountable, rqHead);
		}
		catch (SQLException e)
	    {
	        throw CenCmbExceptions.getBusinessRuleException(e,rqHead.getErrBundle());
	    }


			log.trace( "END getKeyForMovementSAP" );
			return codSendingToSap;
	}
		
	/**
     * Function returns the array with detailed economic information.
     * If it have a record more than one then return the first one.
     *
     * @param     strMethodName  Name of function to execute.
     * @param    argValues   List with arguments in function.
     * @param    rqHead   PS_RQ_RQH (Request Header)
     * @return    HashMap with the columns of the first record, keyed by column label
     * 
     */

	public static HashMap getDataOfDetailedEconomicInfo(String strMethodName, List argValues,
            CenRqHeaderData rqHead)
            throws BusinessRuleException, SQLException {
	    ResourceBundle bundle = rqHead.getErrBundle();
           
        GcqsQuerySystem querySystem = null;
        Vector results = new Vector();
        List vReturn = new Vector();
        ResultSet rs = null;
        Vector arguments = new Vector();
        HashMap hmResults = null;
        
        try {
            // The whole argValues list is passed as the single element of arguments.
            arguments.add( argValues );
            
            querySystem = new GcqsQuerySystem(
                    strMethodName, 
                    arguments,
                    rqHead.getUser().getId(), 
                    rqHead.getUser().getName(), 
                    rqHead.getProfile().getId(), 
                    rqHead.getLanguage().getLanguageCode(), 
                    rqHead.getCountry().getCountryCode());
            
            querySystem.setConnection( rqHead.getConn() );
            querySystem.execute();
            results = querySystem.getResults();
            
            // The first result holds the ResultSet at index 1. Only its first row is turned into
            // the map.
            vReturn = (Vector) results.get( 0 );
            
            hmResults = prepareResults(vReturn, bundle);
        }
        catch (GcqsQuerySystemException e)
        {
            throw CenCmbExceptions.getBusinessRuleException(e,bundle);
        }
        finally {
    	  	try {
    	  	    // The ResultSet is closed here because prepareResults leaves it open.
    	  	    if (vReturn != null && vReturn.size() > 0)
    	  	    {
    	  	        rs = ((ResultSet)vReturn.get(1));
    	  	        if (rs != null)
    	  	            rs.close();
    	  	    }
    	  	    if (querySystem != null)
    	  	        querySystem.closeStatements();
    		}
    		catch (SQLException e) {
    			throw CenCmbExceptions.getBusinessRuleException(e,bundle);
    		}
        }
        return hmResults ;
    }
	
	/**
	 * Turns the first row of the ResultSet at index 1 into a map keyed by column label. A null
	 * ResultSet or no row gives an empty map. Columns of types not handled below are left out, so
	 * reading them from the map gives null. When two columns share a label, the map keeps a single
	 * entry for them.
	 */
	public static HashMap prepareResults( List vData, ResourceBundle bundle) 
	   throws BusinessRuleException
	{
		HashMap hmRow = new HashMap(80);
		ResultSet rs = null;
		
		try {
		    rs = (ResultSet)vData.get(1);
			if( rs != null )
			{
				ResultSetMetaData rsmd = rs.getMetaData();
				int iNbColumns = rsmd.getColumnCount();
				String strColumn;
				int iTypeColumn = 0;
				double dvalue = 0.0;
				int i = 0;
				if( rs.next() )
				{
					for( i = 1; i <= iNbColumns; i++ )
					{
						strColumn = rsmd.getColumnLabel(i);
						iTypeColumn = rsmd.getColumnType(i);
						switch (iTypeColumn)
						{
						case Types.VARCHAR :
						case Types.CHAR :      hmRow.put(strColumn, rs.getString(strColumn)); break;
						case Types.NUMERIC :
						case Types.DOUBLE :    dvalue = (double)rs.getDouble(strColumn);
                                               // getDouble returns 0.0 for SQL NULL, so wasNull is
                                               // what tells a null apart from a real zero.
                                               if (rs.wasNull())
                                                hmRow.put(strColumn, null); 
                                               else 
                                                hmRow.put(strColumn, new Double(dvalue));
						                       break;
						case Types.DATE :
						// getDate drops the time of day from TIMESTAMP columns.
						case Types.TIMESTAMP : hmRow.put(strColumn, rs.getDate(strColumn)); break;							
						};//switch
					}//for
				}//if
			}
		}
		catch (SQLException e){
            throw CenCmbExceptions.getBusinessRuleException(e,bundle);
        }
		
		return hmRow;
	}

      /**
     * Inserting file with detailed economic information.
     *
     * @param    arrData   
     * 			HashMap with:
     *              N_ENVIO_SISTEMA_ECONOMICO
     *              COD_TIPO_DOCUMENTO
     *              FECHA_CONTAB_OCEN
     *              N_ENTIDAD
     *              N_UNIDAD_SUMIN 
     *              N_CONCEPTOS_MARCO 
     *              COD_PROVEEDOR_EXT  
     *              REFERENCIA       
     *              COD_CENTRO   
     *              COD_TIPO_REGUL      
     *              CIERRE_MENSUAL          
     *              SIGNO                  
     *              IMPORTE                    
     *              CANTIDAD  
     *              COD_UNIDAD      
     *              COD_CONCEPTO          
     *              COD_MATERIAL      
     *              DS_MONEDA    
     *              N_RATIOS_CONSUMO
     *              COD_TIPO_COMBUSTIBLE
     *              COD_SUBTIPO_COMBUSTIBLE
     *              N_COMBUSTIBLE
     *              FEC_FACTURA      
     *              COD_CONDICION_PAGO       
     *              PORC_IVA                   
     *              BASE_IVA               
     *              VALOR_IVA               
     *              FEC_PAGO         
     *              DS_MONEDA_DOC      
     *              IMPORTE_DOC           
     *              CIF_PROVEEDOR         
     *              TIPO_CAMBIO  
     *              FLAG_ENVIADO   
     *              TEXTO                 
     *              N_FACT_MULTICONC_VERSION
     *              NATURALEZA_DAF              
     *              TIPO_MOVIMIENTO  
     *              COD_IVA            
     *              FEC_EMISION
     * 
     * @param    conn   Conexion a BBDD
     * @param    bundle   Resource bundle to get the mensage in case of error
     * @param    user   Pojo with user data 
     * 
     */
	public static void insertDetailedEconomicInfo(ArrayList arrData,
            Connection conn,
            ResourceBundle bundle,
            User user)
            throws BusinessRuleException, SQLException {

			Log log = Log.getInstance();
			log.trace( "Inicio insertDetailedEconomicInfo" );
			// One timestamp for the whole call, so every row of the list gets the same FecHorAct.
			Date dtCurrentTime = new Date(new java.util.Date().getTime());
			
			// Runs once over the whole list before any detail row is created.
			CenCmbInsertDataSAPHelper.updateBillPreBillCode(arrData, conn, user.getId(), bundle);
			
		
			
			HashMap hmData = null;
			String strAux = null;
			Date dtAux = null;
			Double dbAux = null;
			Long lAux = null;
			
			for (int i=0; i< arrData.size(); i++)
			{
				hmData = (HashMap)arrData.get(i);
				CencmbEnviosSistemaEconDet cencmbEnvSistEcnDet = new CencmbEnviosSistemaEconDet();
				cencmbEnvSistEcnDet.newId(conn);
				cencmbEnvSistEcnDet.setNUsuario(user.getId());
				cencmbEnvSistEcnDet.setFecHorAct(dtCurrentTime);
				
				//Seteo campos de cent
				dbAux = (Double)hmData.get("N_ENVIO_SISTEMA_ECONOMICO");
				// N_ENVIO_SISTEMA_ECONOMICO and COD_TIPO_DOCUMENTO are mandatory: a missing value
				// throws NullPointerException and stops the whole list. Numeric keys must be
				// Double, as prepareResults builds them.
				cencmbEnvSistEcnDet.setNEnvioSistemaEconomico(dbAux.longValue());
				
				strAux = (String)hmData.get("COD_TIPO_DOCUMENTO");
				// Trimmed because CHAR values keep trailing blanks. COD_TIPO_REGUL is trimmed the
				// same way, so its comparison with CMB_envio_SAP_tipo_REG_EXIST below can match.
				cencmbEnvSistEcnDet.setCodTipoDocumento(strAux.trim());
				
				dtAux = (Date)hmData.get("FECHA_CONTAB_OCEN");
				cencmbEnvSistEcnDet.setFechaContabOcen(dtAux);
				
				dbAux = (Double)hmData.get("N_ENTIDAD");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNEntidad();
				else
					cencmbEnvSistEcnDet.setNEntidad(dbAux.longValue());
				
				dbAux = (Double)hmData.get("N_UNIDAD_SUMIN"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNUnidadSumin();
				else
					cencmbEnvSistEcnDet.setNUnidadSumin(dbAux.longValue());
				
				dbAux = (Double)hmData.get("N_CONCEPTOS_MARCO"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNConceptosMarco();
				else
					cencmbEnvSistEcnDet.setNConceptosMarco(dbAux.longValue());
				
				strAux = (String)hmData.get("COD_PROVEEDOR_EXT");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodProveedorExt();
				else
					cencmbEnvSistEcnDet.setCodProveedorExt(strAux);
				
				strAux = (String)hmData.get("REFERENCIA");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullReferencia();
				else
					cencmbEnvSistEcnDet.setReferencia(strAux);
				
				strAux = (String)hmData.get("COD_CENTRO");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodCentro();
				else
					cencmbEnvSistEcnDet.setCodCentro(strAux);
				
				strAux = (String)hmData.get("COD_TIPO_REGUL"); 
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodTipoRegul();
				else
					cencmbEnvSistEcnDet.setCodTipoRegul(strAux.trim());
				
				// Any non-null value, 0.0 included, marks monthly closing as true; only a missing
				// value leaves it null. RATIO_CONSUMO, RETROCESION and FLAG_ENVIADO follow the
				// same rule.
				dbAux = (Double)hmData.get("CIERRE_MENSUAL"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullCierreMensual();
				else
					cencmbEnvSistEcnDet.setCierreMensual(true);
				
				strAux = (String)hmData.get("SIGNO");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullSigno();
				else
					cencmbEnvSistEcnDet.setSigno(strAux);
				
				// Amounts and quantities are rounded to 6 decimals before storage. The VAT figures
				// and the exchange rate below are stored as given.
				dbAux = (Double)hmData.get("IMPORTE");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullImporte();
				else
					cencmbEnvSistEcnDet.setImporte(ComparatorDouble.round(dbAux.doubleValue(), 6));
				
				dbAux = (Double)hmData.get("CANTIDAD");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullCantidad();
				else
					cencmbEnvSistEcnDet.setCantidad(ComparatorDouble.round(dbAux.doubleValue(), 6));
				
				dbAux = (Double)hmData.get("COD_UNIDAD");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullCodUnidad();
				else
					cencmbEnvSistEcnDet.setCodUnidad(dbAux.longValue());
				
				strAux = (String)hmData.get("COD_CONCEPTO");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodConcepto();
				else
					cencmbEnvSistEcnDet.setCodConcepto(strAux);
				
				strAux = (String)hmData.get("COD_MATERIAL");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodMaterial();
				else
					cencmbEnvSistEcnDet.setCodMaterial(strAux);
				
				strAux = (String)hmData.get("DS_MONEDA");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullDsMoneda();
				else
					cencmbEnvSistEcnDet.setDsMoneda(strAux);
				
	    		// Stays true when N_RATIOS_CONSUMO is absent, so those rows follow the normal flag
	    		// rules.
	    		boolean isCentralActiva = true;
				dbAux = (Double)hmData.get("N_RATIOS_CONSUMO");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNRatiosConsumo();
				else
				{
					cencmbEnvSistEcnDet.setNRatiosConsumo(dbAux.longValue());
	    		 isCentralActiva = CenCmbInsertDataSAPHelper.isCentralActiva(conn, dbAux.longValue()); 
				}
				dbAux = (Double)hmData.get("COD_TIPO_COMBUSTIBLE");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullCodTipoCombustible();
				else
					cencmbEnvSistEcnDet.setCodTipoCombustible(dbAux.longValue());
				
				dbAux = (Double)hmData.get("COD_SUBTIPO_COMBUSTIBLE"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullCodSubtipoCombustible();
				else
					cencmbEnvSistEcnDet.setCodSubtipoCombustible(dbAux.longValue());
				
				dbAux = (Double)hmData.get("N_COMBUSTIBLE"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNCombustible();
				else
					cencmbEnvSistEcnDet.setNCombustible(dbAux.longValue());
				
				dtAux = (Date)hmData.get("FEC_FACTURA");
				if (dtAux == null)
					cencmbEnvSistEcnDet.setNullFecFactura();
				else
					cencmbEnvSistEcnDet.setFecFactura(dtAux);
				
				strAux = (String)hmData.get("COD_CONDICION_PAGO");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodCondicionPago();
				else
					cencmbEnvSistEcnDet.setCodCondicionPago(strAux);
				
				dbAux = (Double)hmData.get("PORC_IVA");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullPorcIva();
				else
					cencmbEnvSistEcnDet.setPorcIva(dbAux);
				
				dbAux = (Double)hmData.get("BASE_IVA");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullBaseIva();
				else
					cencmbEnvSistEcnDet.setBaseIva(dbAux);
				
				dbAux = (Double)hmData.get("VALOR_IVA"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullValorIva();
				else
					cencmbEnvSistEcnDet.setValorIva(dbAux);
				
				dtAux = (Date)hmData.get("FEC_PAGO");
				if (dtAux == null)
					cencmbEnvSistEcnDet.setNullFecPago();
				else
					cencmbEnvSistEcnDet.setFecPago(dtAux);
				
				strAux = (String)hmData.get("DS_MONEDA_DOC");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullDsMonedaDoc();
				else
					cencmbEnvSistEcnDet.setDsMonedaDoc(strAux);
				
				dbAux = (Double)hmData.get("IMPORTE_DOC");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullImporteDoc();
				else
					cencmbEnvSistEcnDet.setImporteDoc(ComparatorDouble.round(dbAux.doubleValue(), 6));
				
				strAux = (String)hmData.get("CIF_PROVEEDOR");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCifProveedor();
				else
					cencmbEnvSistEcnDet.setCifProveedor(strAux);
				
				dbAux = (Double)hmData.get("TIPO_CAMBIO"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullTipoCambio();
				else
					cencmbEnvSistEcnDet.setTipoCambio(dbAux);
				
				//flag_enviado
				if (isEnabledCheckFlagOfSending(conn, bundle, user))
				{
					// The outer check is true only when check_Flag_Mov_SAP is 1 for the user's
					// company; otherwise FLAG_ENVIADO stays null. That parameter is read again for
					// every row. This test relies on CIERRE_MENSUAL having been set above. Rows
					// without monthly closing are marked sent at once. Rows with it take
					// FLAG_ENVIADO, where any non-null value means true.
					if (cencmbEnvSistEcnDet.isNullCierreMensual())//solo ocen check
						cencmbEnvSistEcnDet.setFlagEnviado(true);//envio ok
					else{
						dbAux = (Double)hmData.get("FLAG_ENVIADO");		
						if (dbAux == null)
							cencmbEnvSistEcnDet.setNullFlagEnviado();
						else
							cencmbEnvSistEcnDet.setFlagEnviado(true);	
						
					}
				}
				else
					cencmbEnvSistEcnDet.setNullFlagEnviado();
				
				cencmbEnvSistEcnDet.setNullFechaHoraEnvioTs();
				cencmbEnvSistEcnDet.setNullFlagRecibido();
				
				strAux = (String)hmData.get("TEXTO");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullTexto();
				else
					cencmbEnvSistEcnDet.setTexto(strAux);
				
				dbAux = (Double)hmData.get("N_FACT_MULTICONC_VERSION"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNFactMulticoncVersion();
				else
					cencmbEnvSistEcnDet.setNFactMulticoncVersion(dbAux.longValue());
				
				dbAux = (Double)hmData.get("NATURALEZA_DAF");
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullNaturalezaDaf();
				else
					cencmbEnvSistEcnDet.setNaturalezaDaf(dbAux.longValue());
				
				strAux = (String)hmData.get("TIPO_MOVIMIENTO");
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullTipoMovimiento();
				else
					cencmbEnvSistEcnDet.setTipoMovimiento(strAux.trim());
				
				strAux = (String)hmData.get("COD_IVA"); 
				if (strAux == null)
					cencmbEnvSistEcnDet.setNullCodIva();
				else
					cencmbEnvSistEcnDet.setCodIva(strAux);
				
				// A missing FEC_EMISION falls back to the accounting date, so FECHA_CONTAB_OCEN
				// must be set before this point.
				dtAux = (Date)hmData.get("FEC_EMISION");
				if (dtAux == null)
					 cencmbEnvSistEcnDet.setFecEmision(cencmbEnvSistEcnDet.getFechaContabOcen());
				else
					cencmbEnvSistEcnDet.setFecEmision(dtAux);
				
				//campo ratio_consumo
				dbAux = (Double)hmData.get("RATIO_CONSUMO"); 
				if (dbAux == null)
					cencmbEnvSistEcnDet.setNullRatioConsumo();
				else
					cencmbEnvSistEcnDet.setRatioConsumo(true);
				
				// RETROCESION may be a Long or a Double in the map; any non-null value means true.
				Object oRetrocesion = hmData.get("RETROCESION"); 
				if (oRetrocesion == null)
					cencmbEnvSistEcnDet.setNullRetrocesion();
				else
					cencmbEnvSistEcnDet.setRetrocesion(true);
				
				// The constant is read again for every row.
				String strRegulExist = CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_EXIST",	bundle);
				// This applies to existence regularisations for an entity with no fuel and a
				// missing concept or material. The helper returns a completed record that replaces
				// the current one. It runs after the fields above are set, so none of them
				// overwrite what it fills in.
				if (!cencmbEnvSistEcnDet.isNullCodTipoRegul() &&
						cencmbEnvSistEcnDet.getCodTipoRegul().equals(strRegulExist) )
				{
				  if (
						  (cencmbEnvSistEcnDet.isNullCodConcepto() || cencmbEnvSistEcnDet.isNullCodMaterial())
						  && cencmbEnvSistEcnDet.isNullNCombustible() && !cencmbEnvSistEcnDet.isNullNEntidad())
						{//miro si es instalacion dentro del perimetro ocen con tipo consumo existencia
				
						   cencmbEnvSistEcnDet = CenCmbInsertDataSAPHelper.updateMateAndConcept(conn, cencmbEnvSistEcnDet);
						}
				}
				
				// Rows whose consumption ratio belongs to an inactive plant are stored as already
				// sent and received, with the current time. This block must stay after the flag
				// logic above, which it overrides, and before the insert.
				if (!isCentralActiva)
				{
					cencmbEnvSistEcnDet.setFechaHoraEnvioTs(new Timestamp(dtCurrentTime.getTime()));
					cencmbEnvSistEcnDet.setFlagEnviado(Boolean.TRUE);
					cencmbEnvSistEcnDet.setFlagRecibido(Boolean.TRUE);
				}
				
				// A failed insert stops the loop. Rows already inserted earlier in the list are
				// not removed here.
				if ( !cencmbEnvSistEcnDet.insert(conn) ) 
				{
					throw new BusinessRuleException(bundle.getString("errInsertingRegister"), 1);
				}		
			}
				
				
			
			log.trace( "Fin insertDetailedEconomicInfo" );
	}
	
	/**
     * Function returns the key in the table CENCMB_ENVIOS_SISTEMA_ECONOMIC
     * by field n_config_envio_sie.
     * Also inserts one record if not exist.
     *
     * @param    lgNCfgSIE									Numeric key in table CENCMB_CONFIG_ENVIOS_SIE
     * @param    dateCountable   							Countable Date
     * @param    rqHead   								PS_RQ_RQH (Request Header)
     * @return   Long										Object to save a numeric value
     * 
     */
    public static Long getKeyForEconomicInfoSystemSending(Long lgNCfgSIE,Date dateCountable,
            CenRqHeaderData rqHead)
            throws BusinessRuleException, SQLException
    {
        // Find-or-create: returns the header for this configuration and the month of
        // dateCountable, inserting one when none exists. A date on the 17th and one on the 1st of
        // the same month give the same key.
        Long lgResult = null;
        Log log = Log.getInstance();
        log.trace( "Inicio getKeyForEconomicInfoSystemSending" );
        lgResult = findKeyForEconomicInfoSystemSending(rqHead.getConn(), lgNCfgSIE, dateCountable);
        if (lgResult == null)
        	lgResult = insertKeyForEconomicInfoSystemSending(rqHead.getConn(), lgNCfgSIE, dateCountable,
        			rqHead.getUser(), rqHead.getErrBundle());
        log.trace( "End getKeyForEconomicInfoSystemSending = "+lgResult );        
        return lgResult;
    }
    
    /**
     * Function returns the key in the table CENCMB_ENVIOS_SISTEMA_ECONOMIC if the associate configuration to send data to SAP is active.
     * Also inserts one record if not exist.
     *
     * @param     typeOfOperation  typeOfOperation:
     *								Modify invoice  (anufact).
     *								Modify prefactura  (anupref).
     *								Modify voucher (anucomp)
     *								Declaration/Cancel of Delivery Note   (tipo_entrega)
     *								Historical of Deviations (ratio consumed and financial invoices)   (tipo_desvio)
     *								Historical of Consumption Control Sheet (TPC) using ratio consumption  (tipo_reg_consumo).
     *								Declaration/Updating of Consumption Control within a date range that ENDS 	in īExistenceīīor a movement is cancelled in an interval of times that ENDS in īExistenceī
     *								Historical of Consumption Control in a range of dates using fuel consumption in īExistenceī
     *								Interface for the treatment of initial values for ICO at the beginning of the contract
     *			    							Existence
     *			    							Interface for the treatment of initial values for ICO at the beginning of the contract ( for TPC with ratios consumption and with financial invoices (Without MDFI) )
     * @param    codeOperation   Numeric code of type of destination.
     * @param    dateCountable   							Countable Date
     * @param    rqHead   PS_RQ_RQH (Request Header)
     * @return   Long
     * 
     * 
     */
    private static Long getKeyForEconomicInfoSystemSending(String typeOfOperation,
            Long codeOperation,
            Date dateCountable,
            CenRqHeaderData rqHead)
            throws BusinessRuleException, SQLException{
        
    	Long lgNCfgSIE = null;
        Long lgResult = null;
        
        lgNCfgSIE = testSendDataToSAPActive(typeOfOperation, codeOperation, rqHead);
        
        // A missing configuration, or a key of 0 or below, returns null without touching the
        // table.
        if (lgNCfgSIE != null && lgNCfgSIE.longValue() > 0)
        {
        
            lgResult = findKeyForEconomicInfoSystemSending(rqHead.getConn(), lgNCfgSIE, dateCountable);
            if (lgResult == null)
            	lgResult = insertKeyForEconomicInfoSystemSending(rqHead.getConn(), lgNCfgSIE,
            			dateCountable, rqHead.getUser(), rqHead.getErrBundle());
        }
        
        return lgResult;
    }
    
    /**
     * Inserts a new record in the table CENCMB_ENVIOS_SISTEMA_ECONOMIC
     * for field n_config_envio_sie (numeric key in table CENCMB_CONFIG_ENVIOS_SIE)
     * and returns its key.
     *
     * @param    conn   									Database connection
     * @param    lgNCfgSIE									Numeric key in table CENCMB_CONFIG_ENVIOS_SIE
     * @param    dateCountable   							Countable Date
     * @param    user   									User data
     * @param    bundle   									Resource bundle to get the message in case of error
     * @return   Long										Object to save a numeric value
     * 
     */
    private static Long insertKeyForEconomicInfoSystemSending(Connection conn,
            Long lgNCfgSIE,
            Date dateCountable,
            User user,
            ResourceBundle bundle)
            throws BusinessRuleException, SQLException {
        long lResult = 0;
        Date dtCurrentTime = new Date(new java.util.Date().getTime());
        // MES always holds the first day of the month, the same value the lookup searches on.
        Date dtFirstDayMonth = CenCmbDate.firstDay(dateCountable);
        
        //Insertar un nuevo registro
        CencmbEnviosSistemaEconomic cencmbEnvSistEcn = new CencmbEnviosSistemaEconomic();
        cencmbEnvSistEcn.newId(conn);
        // The key is read right after newId, so the returned value is the id assigned to this
        // record.
        lResult = cencmbEnvSistEcn.getNEnvioSistemaEconomico();
        
        cencmbEnvSistEcn.setNUsuario(user.getId());
        cencmbEnvSistEcn.setFecHorAct(dtCurrentTime);
        cencmbEnvSistEcn.setNConfigEnvioSie(lgNCfgSIE.longValue());
        cencmbEnvSistEcn.setMes(dtFirstDayMonth);
        
        if ( !cencmbEnvSistEcn.insert(conn) ) 
        {
            throw new BusinessRuleException(bundle.getString("errInsertingRegister"), 1);
        }
        return new Long(lResult);
    }
    
    /**
     * Function returns the key in the table CENCMB_ENVIOS_SISTEMA_ECONOMIC
     * by field n_config_envio_sie (id in table CENCMB_CONFIG_ENVIOS_SIE)
     *
     * @param    conn   									Database connection
     * @param    lgNCfgSIE									Numeric key in table CENCMB_CONFIG_ENVIOS_SIE
     * @param    dateCountable   							Countable Date
     * @return   Long										Object to save a numeric value
     * 
     */
    private static Long findKeyForEconomicInfoSystemSending(Connection conn,
            Long lgNCfgSIE,
            Date dateCountable)
            throws BusinessRuleException, SQLException {
        
    	long lResult = 0;
        Long lgResult = null;
        List lsData = null;
        String sWhere = null;
        Date dtFirstDayMonth = CenCmbDate.firstDay(dateCountable);
        
        // Recuperar el secuencial si el registro ya existe
        sWhere = ("N_CONFIG_ENVIO_SIE=" + lgNCfgSIE.toString() 
            + " AND MES=TO_DATE('" + CenCmbDate.getDateString(dtFirstDayMonth) + "','yyyy-MM-dd')"); 
        lsData = CencmbEnviosSistemaEconomic.search(conn, sWhere, "");
        
        if (lsData.size() > 0)
        {
            CencmbEnviosSistemaEconomic cEnvios = (CencmbEnviosSistemaEconomic)lsData.get(0);
            lResult = cEnvios.getNEnvioSistemaEconomico();
        }
        
        if (lResult > 0)
            lgResult = new Long(lResult);
        
        return lgResult;
    }
    
	private static Long testSendDataToSAPActive(String strTypeOfOperation, Long lgCodeOperation,
	            CenRqHeaderData rqHead)
	            throws BusinessRuleException, SQLException
	    {
		    ResourceBundle bundle = rqHead.getErrBundle();
	        Long lgResult = null;
	        GcqsQuerySystem querySystem = null;
	        ResultSet rs = null;

	        try {
	            Vector results = new Vector();
				Vector arguments = new Vector(1);
				List argValues = setArgumentsForSAPActiveQuery(strTypeOfOperation, lgCodeOperation, rqHead.getConn(), bundle);
	           	arguments.add(argValues);
				String methodName = "CENCMB_GET_SAP_CONF";
	           
				querySystem = new GcqsQuerySystem(
	               methodName, 
	               arguments,
	               rqHead.getUser().getId(),
				   rqHead.getUser().getName(),
	               rqHead.getProfile().getId(),
	   		       rqHead.getLanguage().getLanguageCode(), 
	               rqHead.getCountry().getCountryCode());        

	            querySystem.setConnection( rqHead.getConn() );
	            querySystem.execute();
	            results = querySystem.getResults();
	            
	            Vector vReturn = new Vector();
				vReturn = (Vector) results.get( 0 );
				rs = (ResultSet)vReturn.elementAt(1);
				if( rs != null )
				{
					if( rs.next() )
					{	lgResult = new Long(rs.getLong("N_CFG_ENVIO_SIE"));  }
				}
				
	        }
	        catch(SQLException e)
	        {
	            throw CenCmbExceptions.getBusinessRuleException(e,bundle);
	        }
	        catch (GcqsQuerySystemException e)
	        {
	            throw CenCmbExceptions.getBusinessRuleException(e,bundle);
	        }
	        finally {
	    	  	try {
	    	  	    if (querySystem != null)
	    	  	        querySystem.closeStatements();
	    	  	    
	    	  	    if (rs != null)
	    	  	    	rs.close();

	    		}
	    		catch (SQLException e) {
	    			throw CenCmbExceptions.getBusinessRuleException(e,bundle);
	    		}
	        }
	        return lgResult;
	    }
    
    /**
     * function that obtain the entity x to cancel from the argument passed (anufact, anupref, anucomp)
     *
     * @param typeOfOperation
     * @param conn
     * @param bundle
     * @return
     */
    private static String getTypeEntityToCancel(String typeOfOperation, Connection conn,
	            ResourceBundle bundle)
    throws BusinessRuleException, SQLException {
        
        // Returns null for any type that is not one of the three cancellations. If two constants
        // were equal, the last matching one would win.
        String strEntity = null;
        if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anufact", bundle)))
        {
            strEntity = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_factura", bundle);
        }
        if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anupref", bundle)))
        {
            strEntity = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_prefact", bundle);
        }
        if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anucomp", bundle)))
        {
            strEntity = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_comppag", bundle);
        }
        return strEntity;
    }
    
    private static List setArgumentsForSAPActiveQuery(String typeOfOperation, Long codeOperation, Connection conn,
            ResourceBundle bundle)
            throws BusinessRuleException, SQLException
  	    	{
	        
        // Builds fifteen positional arguments for CENCMB_GET_SAP_CONF. These are six flag/code
        // pairs (prefactura, factura, voucher, delivery, deviation, consumption register), then
        // two existence flags and one existence code. A slot that does not match is "0". The query
        // sees only positions, so the order and count must stay as they are.
        List params = new Vector( 10 );
	        String strAux = null;
	        
	    	if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_prefact", bundle)))
			{
			    params.add(String.valueOf(1));
			    // codeOperation must not be null when the type matches a slot that carries the
			    // code.
			    params.add( codeOperation.toString() );
	        } else {
	            params.add(String.valueOf(0));
	            params.add(String.valueOf(0));
	        }
			
			if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_factura", bundle)))
			{	
			    params.add(String.valueOf(1));
			    params.add( codeOperation.toString() );
	        } else {
	            params.add(String.valueOf(0));
	            params.add(String.valueOf(0));
	        }
	        
			if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_comppag", bundle)))
			{	
			    params.add(String.valueOf(1));
			    params.add( codeOperation.toString() );	
	        } else {
	            params.add(String.valueOf(0));
	            params.add(String.valueOf(0));
	        }
			
			if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_ENTREGA", bundle)))
			{	
			    params.add(String.valueOf(1));
			    params.add( codeOperation.toString() );	
			}
			else {
	            params.add(String.valueOf(0));
	            params.add(String.valueOf(0));
	        }	
			
			if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_DESVIO", bundle)))
			{	
			    params.add(String.valueOf(1));
			    params.add( codeOperation.toString() );	
			}
			else {
	            params.add(String.valueOf(0));
	            params.add(String.valueOf(0));
	        }	
			
			if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_CONSUMO", bundle)))
			{	
			    // In this pair the code comes first and the "1" second, the reverse of the five
			    // pairs above.
			    params.add( codeOperation.toString() );
			    params.add(String.valueOf(1));
			}
			else {
	            params.add(String.valueOf(0));
	            params.add(String.valueOf(0));
	        }
			
			String strRegulExist = CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_EXIST", bundle);
			if (typeOfOperation.equals(strRegulExist))
			{	
			    params.add(String.valueOf(1));
			}
			else
			{
			    params.add(String.valueOf(0));
			}
			
			String strRegulExistIn = CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_EXIST_INT", bundle);
			if (typeOfOperation.equals(strRegulExistIn))
			{	
			    params.add(String.valueOf(1));
			}
			else
			{
			    params.add(String.valueOf(0));
			}
			
			// Both existence types share this one code slot. The two flags just before it tell
			// them apart.
			if (typeOfOperation.equals(strRegulExistIn) || typeOfOperation.equals(strRegulExist))
			{	
			    params.add(codeOperation.toString());
			}
			else
			{
			    params.add(String.valueOf(0));
			}
			
			// Cancellations use the arguments of the entity they cancel
			if (typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anufact", bundle)) ||
			        typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anupref", bundle)) ||
			        typeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anucomp", bundle)))
			{	
			    params.clear();
			    strAux = getTypeEntityToCancel(typeOfOperation, conn, bundle);
			    // Cancellation types reuse the argument layout of the entity they cancel. For
			    // example, anufact with code 42 gives the factura list "0","0","1","42" followed
			    // by eleven "0". The recursion ends because the entity types are not cancellation
			    // types themselves.
			    params = setArgumentsForSAPActiveQuery(strAux, codeOperation, conn, bundle);
			}
					
	        return params;
	    
	}
	
	/**
	 * Tells whether sending costs to SAP is active for the company.
	 * 
	 * @param lCompany
	 * @param conn
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean sendSAPActivated(long lCompany, Connection conn, ResourceBundle bundle)
								throws BusinessRuleException, SQLException
	{
		boolean lbReturn = false;

		// True only when the company parameter CMB_envio_costes_SAP equals the global constant
		// CMB_envio_costes_SAP_activo.
		Long enviarSAP = new Long(CenCmbParamFuncComb.getParamLongByCompany(conn, lCompany, "CMB_envio_costes_SAP", bundle));
		Long enviarSAPactiv = new Long(CenCmbShared.getGlobalCteLong(conn, "CMB_envio_costes_SAP_activo", bundle));


		if (enviarSAP != null && enviarSAPactiv != null && enviarSAP.equals(enviarSAPactiv))
			lbReturn = true;
		else
		  lbReturn = false;

		return lbReturn;
	};

	/**
	 * Tells whether the company's ratio type for the economic system is the firm one.
	 * 
	 * @param lCompany
	 * @param conn
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean ratiosTipoFirmes(long lCompany, Connection conn, ResourceBundle bundle)
								throws BusinessRuleException, SQLException
	{
		boolean lbReturn = false;

		String tipoRatios = CenCmbParamFuncComb.getParamStringByCompany(conn, lCompany, "CMB_ratios_sist_econ", bundle);

		String tipoRatiosFirmes = CenCmbShared.getGlobalCteString(conn, "CMB_ratios_sist_econ_firm", bundle);


		// Exact, case-sensitive match. A missing parameter or constant gives false.
		if (tipoRatios != null && tipoRatiosFirmes != null && tipoRatios.compareTo(tipoRatiosFirmes) == 0)
			lbReturn = true;
		else
		  lbReturn = false;

		return lbReturn;
	}

	public static boolean isEnabledCheckFlagOfSending(Connection conn,
	        ResourceBundle bundle,User user)
	throws BusinessRuleException, SQLException
	{
	    boolean lbReturn = false;
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData 
		    = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(), _CMB_MODULE);
		// The company comes from the user's CMB module data, the same lookup getKeyForMovementSAP
		// uses.
		long lIdCompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();

	    long lCheckFlag = CenCmbParamFuncComb.getParamLongByCompany(conn,
	            lIdCompany, "check_Flag_Mov_SAP",
	            bundle);
	    
	    // Only the value 1 enables the check; any other value, 0 included, disables it.
	    if (lCheckFlag == 1)
	        lbReturn = true;
	    
	    return lbReturn;
	}
}
