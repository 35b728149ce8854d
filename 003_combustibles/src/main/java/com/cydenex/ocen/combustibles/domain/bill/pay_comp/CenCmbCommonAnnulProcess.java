package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbCompromisosCalidad;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefComprPenper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturasCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;

import isf.db.Pool;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Annulment helpers shared by prebills and payment agreements. The isPrebill flag selects which
 * table and key columns are used. The string codes FA and CP are compared against cod_factur_real
 * on the contract.
 */
public class CenCmbCommonAnnulProcess 
{
    /**
    * This  method used to obtain the list of prebills related with the unbalance annulable which was associated
    * with prebill.
    * @param entityKey key of the prebill
    * @param isPrebill indicates if the transaction will realize with prebill or payment agreements
    * @param conn database connection
    */
	public static Vector getAsociatedUnbalance(long entityKey, boolean isPrebill, Connection conn)throws Exception    
	{
		if(isPrebill)
		{
			// Returns only unbalance prebill versions that are not yet regularized and that
			// deliveries of this prebill point to through N_PREFACTURAS_DESB.
			String searchExpresion = " FEC_REGUL IS NULL AND N_PREFAC_VERSION IN " 
			                          + " (SELECT N_PREFACTURAS_DESB FROM CENCMB_ENTREGAS WHERE N_PREFACTURAS ="+String.valueOf(entityKey)+")"; 
			Vector allPrebill = CencmbPrefacturas.search(conn,searchExpresion,"");
			return allPrebill;
		}
		else
		{
			// The same lookup for payment agreements, following N_COMPR_DESB from deliveries whose
			// N_COMPR_PAGO is entityKey.
			String searchExpresion = " FEC_REGUL IS  NULL AND N_COMPR_VERSION IN " 
			                          + " (SELECT N_COMPR_DESB FROM CENCMB_ENTREGAS WHERE N_COMPR_PAGO ="+String.valueOf(entityKey)+")"; 
			Vector allComprPago = CencmbComprPago.search(conn,searchExpresion,"");
			return allComprPago;
		} //Fin del if(isPrebill)
		
	}	
	
	
	    /**
		* This  method used to obtain the list of prebills related with the period punishment related which was associated
		* with prebill.
		* @param entityKey key of the prebill
		* @param isPrebill indicates if the transaction will realize with prebill or payment agreements
		* @param conn database connection
		**/
	public static Vector getAsociatedPeriodPunishment(long entityKey, boolean isPrebill, Connection conn)throws Exception    
	{
		Vector prebillPunishment = new Vector();
		if(isPrebill)
		{
			// The pair (N_ENTREGAS, COD_VERSION) is compared as one concatenated string. The '-'
			// separator keeps pairs apart, so delivery 1 version 23 ("1-23") does not match
			// delivery 12 version 3 ("12-3").
			String searchExpresion = " FEC_REGUL IS  NULL AND N_PREFAC_VERSION IN (SELECT N_PREFAC_VERSION FROM CENCMB_PREF_COMPR_PENPER" 
			                          + " WHERE (CENCMB_PREF_COMPR_PENPER.N_ENTREGAS||'-'||CENCMB_PREF_COMPR_PENPER.COD_VERSION) IN " 
			                          + "( SELECT (CENCMB_ENTREGAS.N_ENTREGAS||'-'||CENCMB_ENTREGAS.COD_VERSION)"  
			                          + " FROM CENCMB_ENTREGAS WHERE N_PREFACTURAS = "+String.valueOf(entityKey)+" ))"; 
			Vector allPrebill = CencmbPrefacturas.search(conn,searchExpresion,"");
			return allPrebill;
																									   		
		}
		else
		{	
			String searchExpresion = " FEC_REGUL IS  NULL AND N_COMPR_VERSION IN (SELECT N_COMPR_VERSION FROM CENCMB_PREF_COMPR_PENPER"
			                          + " WHERE (CENCMB_PREF_COMPR_PENPER.N_ENTREGAS||'-'||CENCMB_PREF_COMPR_PENPER.COD_VERSION) IN " 
			                          + "( SELECT (CENCMB_ENTREGAS.N_ENTREGAS||'-'||CENCMB_ENTREGAS.COD_VERSION)"  
			                          + " FROM CENCMB_ENTREGAS WHERE N_COMPR_PAGO = "+String.valueOf(entityKey)+" ))";
			
			Vector allComprPago = CencmbComprPago.search(conn,searchExpresion,"");
			return allComprPago;
		} //Fin del if(isPrebill)
		
	}

		/**This method is for to remove all the datas with wich there is relation with Prebill or Payment Agreement, 
		* (if that has) always and when there is a annulation process.
		*/
	public static void eliminateReferences(long entityKey, boolean isPrebill, Connection conn, long nUsuario)throws Exception    
	{
		CencmbComprPago cmbComprPago      = new CencmbComprPago();
		CencmbPrefacturas cmbPrefacturas = new CencmbPrefacturas();
		String typeEntity; 
		long nConceptosMarco;
		long keyVersion;
		String codTypeFacture;
		
		// Detail rows below are found by entityKey. Delivery and request links are found by
		// keyVersion, the version key read here.
		if (isPrebill)
		{
			cmbPrefacturas      = CencmbPrefacturas.read(conn, entityKey);
			typeEntity          = cmbPrefacturas.getCodTipoPref();
			nConceptosMarco     = cmbPrefacturas.getNConceptosMarco();
			keyVersion	        = cmbPrefacturas.getNPrefacVersion();
			codTypeFacture      = "FA";
		}
		else
		{
			cmbComprPago      = CencmbComprPago.read(conn, entityKey);
			typeEntity          = cmbComprPago.getCodTipoCompr();
			nConceptosMarco     = cmbComprPago.getNConceptosMarco();
			keyVersion	        = cmbComprPago.getNComprVersion();
			codTypeFacture      = "CP";					
		}
		
		//Ordinary Service
		if(typeEntity.equals("SER"))
		{
			// Ordinary service (SER) returns before actualizeDeliveries, so its deliveries keep
			// all their references and prices.
			return;
		}
		
		//Desbalance
		if(typeEntity.equals("DES"))
		{
			// For an unbalance, the contract type of the concept's contract decides whether
			// requests (MAR) or contract deliveries (PUN) are cleared.
			CencmbConceptosMarco cmbConceptosMarco = CencmbConceptosMarco.read(conn,nConceptosMarco);
			CencmbContratos cmbContratos = CencmbContratos.read(conn,cmbConceptosMarco.getNContratos());
			String contractType = cmbContratos.getCodTipoContrato();
			//when type price is Marco and PUN type 
			actualizeRequest(keyVersion, contractType,codTypeFacture,conn, nUsuario);
		}
		
		//penalty period
		if(typeEntity.equals("PEN"))
		{
			// For a penalty period, quality detail rows are deleted here by entityKey. The
			// penalty-period link rows are deleted later in actualizeDeliveries by keyVersion.
			if(isPrebill)
			{ 
				Vector allPrefacturasCalidad = CencmbPrefacturasCalidad.search(conn," n_prefacturas = "+String.valueOf(entityKey),"");
				for(int index=0; index<allPrefacturasCalidad.size(); index++)
				{
					CencmbPrefacturasCalidad cmbPrefacturasCalidad;
					cmbPrefacturasCalidad = (CencmbPrefacturasCalidad)allPrefacturasCalidad.elementAt(index);
					cmbPrefacturasCalidad.delete(conn);
				}
			}
			else
			{ 
				Vector allCompromisosCalidad = CencmbCompromisosCalidad.search(conn," n_compr_pago = "+String.valueOf(entityKey),"");
										
				for(int index=0; index<allCompromisosCalidad.size(); index++)
				{
					CencmbCompromisosCalidad cmbCompromisosCalidad;
					cmbCompromisosCalidad = (CencmbCompromisosCalidad)allCompromisosCalidad.elementAt(index);
					cmbCompromisosCalidad.delete(conn);
				}
			}
		}
		
		//Tolerance Political Period
                        if(typeEntity.equals("TOP") && isPrebill)
                        {
        
                                //Find the rights 
                                Vector vTopDerechos = CencmbTopDerechos.search(conn,"N_PREFACTURAS="+String.valueOf(entityKey),null);
        
                                // Rights are linked to prebills only (N_PREFACTURAS), so a
                                // payment agreement has none to delete.
                                for (int i=0;i<vTopDerechos.size();i++){
                                        CencmbTopDerechos cmbTopDerechos =  (CencmbTopDerechos) vTopDerechos.get(i);
                                        cmbTopDerechos.delete(conn);
                                }
                        
                        }//end of if(typeEntity.equals("TOP"))
		
		//For all kind of price type we will remove the association with the delivery 
		actualizeDeliveries(keyVersion,isPrebill,typeEntity,conn, nUsuario);
		
	}

	    /** This method clears the unbalance reference of the requests or contract deliveries associated to the unbalance
		*@param keyVersion long the key of Prebill version
		*@param contractType String type of contract
		*@param codTypeFacture String billing type code ("FA" prebill, "CP" payment agreement)
		*@param conn JDBC Connection
		*@param nUsuario user performing the update
	 **/
	public static void actualizeRequest(long keyVersion, String contractType, String codTypeFacture, Connection conn, long nUsuario) throws Exception
	{
		Vector allPeticionesComb 	=  new Vector();
		Vector allContEntregas 		=  new Vector();
		
		// A single timestamp is shared by every row updated in this call. java.sql.Date carries
		// the current time in milliseconds.
		java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());
		// Only MAR and PUN are handled; any other contract type updates nothing. The
		// cod_factur_real condition limits clearing to contracts billed the same way (FA or CP) as
		// the annulled entity, so unbalances of the other billing type keep their link.
		if(contractType.equals("MAR"))
		{
			String expresion = "desbalance = "+keyVersion+" and ((select cod_factur_real from cencmb_contratos_comb where " +
										" cencmb_contratos_comb.n_contratos_comb =cencmb_peticiones_comb.n_contrato)='"+codTypeFacture+"') ";
			allPeticionesComb = CencmbPeticionesComb.search(conn,expresion,"");
			for(int index=0; index<allPeticionesComb.size(); index++)
			{
				CencmbPeticionesComb cmbPeticionesComb;
				cmbPeticionesComb = (CencmbPeticionesComb)allPeticionesComb.elementAt(index);
				cmbPeticionesComb.setNullDesbalance();
				cmbPeticionesComb.setNUsuario(nUsuario);
				cmbPeticionesComb.setFecHorActExtended(dat_actualTime);
				cmbPeticionesComb.update(conn);
				
			}
		}
		else if(contractType.equals("PUN"))
		{
			String expresion = "desbalance = "+keyVersion+" and ((select cod_factur_real from cencmb_contratos_comb where " +
										" cencmb_contratos_comb.n_contratos_comb =cencmb_cont_entregas.n_contratos_comb)='"+codTypeFacture+"') ";
			allContEntregas = CencmbContEntregas.search(conn,expresion,"");
			for(int index=0; index<allContEntregas.size(); index++)
			{
				CencmbContEntregas cmbContEntregas;
				cmbContEntregas = (CencmbContEntregas)allContEntregas.elementAt(index);
				cmbContEntregas.setNullDesbalance();
				cmbContEntregas.setNUsuario(nUsuario);
				cmbContEntregas.setFecHorActExtended(dat_actualTime);
				cmbContEntregas.update(conn);
			}
		}
	}

	/**
	* This method deletes values of the Delivery that were associated with the Prebill or Payment agreement
	* and values relate in case of was canceled.
	* @param keyVersion value of the key de Prebill or Payment Agreement
	* @param isPrebill if is true the process was carry on in Prebill, in other case in Payment Agreement
	* @param typeEntity indicates the type of prebill
	* @param conn connection with the database
	*/
	public static void actualizeDeliveries(long keyVersion, boolean isPrebill, String typeEntity, Connection conn, long nUsuario) throws Exception
	{
		Vector searchEntregas = new  Vector();
		java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());
			
		// For a complement (COM), the search uses keyVersion against the delivery's prebill or
		// payment agreement column.
		if (typeEntity.equals("COM"))
		{
			//Complement
			if (isPrebill)
			{
				searchEntregas =
						CencmbEntregas.search(conn,
						" n_prefacturas = " +	String.valueOf(keyVersion),"");
			}
			else
			{
				searchEntregas =
						CencmbEntregas.search(conn,
						" n_compr_pago = " +	String.valueOf(keyVersion),"");
			}
			for (int index=0;index<searchEntregas.size();index++)
			{
				CencmbEntregas cmbEntregas = (CencmbEntregas)searchEntregas.elementAt(index);
				//Selective removal according to the prebill type.
				if (isPrebill)
				{
					// The unbalance contract and unbalance penalty price are cleared only when no
					// unbalance prebill still refers to the delivery. Otherwise that unbalance
					// would lose its data.
					cmbEntregas.setNullNPrefacturas();
					if (cmbEntregas.isNullNPrefacturasDesb())
					{
						cmbEntregas.setNullNContDesbalances();
						cmbEntregas.setNullPrecioPenDesb();
					}
				}
				else
					cmbEntregas.setNullNComprPago();
						
				//Removal common to prebills and payment agreements.
				cmbEntregas.setNullPrecioRefer();
				// These price fields are cleared in both modes because they were filled when the
				// complement was priced.
				cmbEntregas.setNullPrecioEntPago();
				cmbEntregas.setNullPrecioPenEnt();
				cmbEntregas.setNullPrecioPenLote();
				cmbEntregas.setNullPrecioPenCant();
				cmbEntregas.setNUsuario(nUsuario);
				cmbEntregas.setFecHorActExtended(dat_actualTime);
				cmbEntregas.update(conn);
							
				//We set NULL price of payment of the package
				if(!cmbEntregas.isNullNEntregasLote()) 
				{
					long cmbEntregas_nEntregasLote  = cmbEntregas.getNEntregasLote();
					long cmbEntregas_codVersionLote = cmbEntregas.getCodVersionLote();
									
					CencmbEntregasLotes cmbEntregasLote = CencmbEntregasLotes.read(conn, cmbEntregas_nEntregasLote, cmbEntregas_codVersionLote);
					if (cmbEntregasLote!=null){
						if (!cmbEntregasLote.isNullPrecioLotePago())
						{
							cmbEntregasLote.setNullPrecioLotePago();   
							cmbEntregasLote.update(conn);
						}										
					}
				}
			
			}
		}
		else if (typeEntity.equals("DES"))
		{
			//Desbalance
			if (isPrebill)
			{
				searchEntregas =
						CencmbEntregas.search(conn,
						" n_prefacturas_desb = " +	String.valueOf(keyVersion),"");
			}
			else
			{
				searchEntregas =
						CencmbEntregas.search(conn,
						" n_compr_desb = " +	String.valueOf(keyVersion),"");
			}
			// For an unbalance (DES), only the unbalance references are removed. The complement
			// link and its prices are kept.
			for (int index=0;index<searchEntregas.size();index++)
			{
				CencmbEntregas cmbEntregas = (CencmbEntregas)searchEntregas.elementAt(index);
				//Only the unbalance references are removed.
				if (isPrebill)
				{
					cmbEntregas.setNullNPrefacturasDesb();
					cmbEntregas.setNullNContDesbalances();
					cmbEntregas.setNullPrecioPenDesb();
				}
				else
					cmbEntregas.setNullNComprDesb();
				cmbEntregas.setNUsuario(nUsuario);
				cmbEntregas.setFecHorActExtended(dat_actualTime);
				cmbEntregas.update(conn);
			}
		}
		else if(typeEntity.equals("PEN"))
		{
			//Penalty Period
			int index;
			if (isPrebill)
			{
				searchEntregas =
				CencmbPrefComprPenper.search(conn,
				" N_PREFAC_VERSION = " +	String.valueOf(keyVersion),"");
			}
			else
			{
				searchEntregas =
				CencmbPrefComprPenper.search(conn,
				" N_COMPR_VERSION = " +	String.valueOf(keyVersion),"");
			}
			// For a penalty period (PEN), the link rows are deleted outright and the deliveries
			// are not updated.
			for(index=0;index<searchEntregas.size();index++)
			{
		
				CencmbPrefComprPenper cmbPrefComprPenper = (CencmbPrefComprPenper)searchEntregas.elementAt(index);
				cmbPrefComprPenper.delete(conn);
			}
			
		}
	}		

	/**
	 * Manual run that annuls references for prebill 10000 as user 1. Auto-commit is off for this
	 * run.
	 */
	public static void main(String[] args) 
    {
		Pool                	dbPool                          	= null;
		Connection                	con                          		= null;

		try
		{
			System.out.println("Unitary proofs");
			
			dbPool = Pool.getInstance();

   		    con = dbPool.getConnection("dbcencom",
			   new com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonPaymentUnbalancedProcess().getClass().getName());
			con.setAutoCommit(false);

			// Definition of Spanish locale
			Locale locale = new Locale("es", "es");
			ResourceBundle resources = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", locale);
			
			Vector myVector = new Vector();

			// run eliminateReferences
			eliminateReferences(10000, true, con, 1);
			
			// The rollback discards every change, so the following commit has nothing to write.
			con.rollback();
			con.commit();
				
		}
		catch(Exception e)
		{
			try{
				con.rollback();
			}
		catch(Exception e2)
		{}
		
		System.out.println("Captured Exception :" + e);
		}
		finally
		{
			dbPool.freeConnection("dbcencom", new com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonAnnulProcess().getClass().getName(), con);
			con = null;
		}
	}
}
