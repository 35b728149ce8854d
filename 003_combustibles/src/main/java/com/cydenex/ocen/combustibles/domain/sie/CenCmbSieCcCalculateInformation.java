package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds the SIE CC notes for one central and ratio. It then compares them with notes already sent
 * for the same central and date under another ratio.
 */
public class CenCmbSieCcCalculateInformation
{
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}//toString
	
	
	public CenCmbSieCcCalculateInformation()
	{
		super();
	}//CenCmbSieCcCalculateInformation


	//**************************************************************************************************
	/// <pre>
	/// Paso rompedor de la captura de informacion de apuntes SIE. <br>
	/// <br>
	/// PASOS: <br> 
	/// 1. RE-Creamos los apuntes de CC y Consumos <br>
	/// 2. Comprobamos si ya habia apuntes enviados iguales para la central <br>
	/// </pre>
	public static boolean  calulateInformationSIE (   Pool 		_dbPool,
											   Connection _conn,
										    long 	_lon_codCentral, 
											long 	_lon_nRatiosConsumo, 
											Date 	_dat_fecRatio,
											String 	_str_codTipoRatio,
											ResourceBundle _errorBundle,
											CenCmbBdiElements _cmbBdiElements,
											Language _language,
											Country _country,
											Profile _profile,
											User _user,
											long lSequence
											)
			throws SQLException, 
				   BusinessRuleException,
				   GcgcCorruptedRegisterException,
				   Exception
	{	
		boolean boo_return = false;
		
		/* BUSCAR LOS TIPOS DE OPERACION SIE CC */
		TYPE_OPERATION_CU = CenCmbShared.getGlobalCteString (_conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", _errorBundle);
		// These codes must be loaded before generateNotes, because ajustarDecimalesSIE builds its
		// filters from the static fields they are stored in.
		TYPE_OPERATION_CC = CenCmbShared.getGlobalCteString (_conn, "CMB_SIE_CC_TIPO_OPER_CO", _errorBundle);
		TYPE_OPERATION_EC = CenCmbShared.getGlobalCteString (_conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", _errorBundle);
	
		/* Generamos los apuntes SIE CC				*/
		generateNotes( _dbPool, _conn, _lon_codCentral, 
				       		_lon_nRatiosConsumo,  
				       		_dat_fecRatio, 
					   		_str_codTipoRatio,
					   		_errorBundle,
					   		_cmbBdiElements,
							_language,
							_country,
							_profile,
							_user,
							lSequence);
		
		/* Comprobamos si los apuntes de esta central ya estaban enviados		*/
		boo_return = checkThereAreNotesAlreadySending ( _conn, 
				_lon_codCentral, 
				_lon_nRatiosConsumo, 
				_dat_fecRatio);

		if(!boo_return)
		{
			/* En este caso ya se habian mandado apuntes iguales, por lo que 	*/
			/* se cambia el n ratio consumo por el anterior						*/
			/* Obtenemos el ratio anulado que no sea baja en SIE				*/
			long lon_nRatiosOld = CenCmbSieUtil.getNRatiosConsumoAnnulAndNotBackDown (_conn, _lon_nRatiosConsumo);				
			
			/* Cambiamos el ratio por el anterior									*/
			CenCmbSieUtil.changeNRatiosConsumo (_conn, _lon_nRatiosConsumo , lon_nRatiosOld, _errorBundle, _user, _profile.getId(), _language.getLanguageCode(), _country.getCountryCode() );
			
		}//if(!boo_return)
			
		// true also covers the case where no earlier sent notes were found. In that case the
		// ratio swap above does not run.
		return boo_return;
		
	}//calulateInformationSIE

//**************************************************************************************************	
	
	private static void  generateNotes( Pool _dbPool,
							    Connection _conn,
							    long 	_lon_codCentral, 
								long 	_lon_nRatiosConsumo, 
								Date 	_dat_fecRatio,
								String 	_str_codTipoRatio,
								ResourceBundle _errorBundle,
								CenCmbBdiElements _cmbBdiElements,
								Language _language,
								Country _country,
								Profile _profile,
								User _user,
								long lSequence
								)			
										
	throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, Exception
	{
		_cmbBdiElements.getCentral (_lon_codCentral);
		
		/* Tecnologia de la central */
		String sCCTechnology = CenCmbShared.getGlobalCteString (_conn, "CMB_COD_TIPO_GRUPO_CC", _errorBundle);
		
		//-1. SI TODOS LOS GRUPOS DE LA CENTRAL TIENEN LA TECNOLOGIA DE CC, LA CENTRAL ES CC
		Vector vAllGroups = _cmbBdiElements.getGroupsByCentral ( _lon_codCentral );
		Vector vCCGroups = _cmbBdiElements.getGroupsByCentral ( _lon_codCentral, sCCTechnology );
		// The central counts as CC when both group lists have the same size, which also holds for
		// a central with no groups (0 == 0).
		boolean bCentralCC = (vAllGroups.size() == vCCGroups.size());
		
		//1. CREAR LOS APUNTES DE CONSUMOS CC Y COMPRAS CENTRAL EC
		//	 EN EL SIGUIENTE ORDEN
		//	 1.1. PROCES EL CONSUMO DE LAS CENTRALES CC
		CenCmbSieCcConsumesCCC cmbSieCcConsumesCCC = new CenCmbSieCcConsumesCCC();
		// This step must run first, because the deliveries step below is given its prebill fuel
		// and toll lists.
		cmbSieCcConsumesCCC.calculateNotesSie  (_dbPool,
									   _conn, 
									   _lon_nRatiosConsumo, 
									   _lon_codCentral, 
									   _dat_fecRatio, 
									   _errorBundle, 
									   _language,
									   _country,
									   _profile,
									   _user, lSequence);
		
		
		//	 1.2. CREAR LOS APUNTES DE CONSUMOS		
		CenCmbSieCcConsumes cmbSieCcConsumes = new CenCmbSieCcConsumes();
		cmbSieCcConsumes.calculateNotesSie (_dbPool,
										    _conn, 
										    _lon_nRatiosConsumo, 
										    _lon_codCentral, 
										    _dat_fecRatio, 
										    _errorBundle,
											_language, 
											_country, 
											_profile, 
											_user);
		//	1.3. CREAR LOS APUNTES DE ENTREGAS EN CENTRAL		
		CenCmbSieCcDeliveriesInCentral cmbSieCcDeliveriesInCentral = new CenCmbSieCcDeliveriesInCentral();
		cmbSieCcDeliveriesInCentral.calculateNotesSie  (_dbPool,
												_conn,
												_lon_codCentral,
												_lon_nRatiosConsumo,
												_dat_fecRatio,
												_errorBundle, 
												_cmbBdiElements,
												_language,
												_country, 
												_profile, 
												_user,
												cmbSieCcConsumesCCC.getPrebillFuelsList(),
												cmbSieCcConsumesCCC.getFuelsTollsList());
		
			/******************************************************/
			/* AJUSTAR LOS DECIMALES DEL IMPORTE ENVIADO AL SIE   */
			/* ================================================   */
			/* SI EXISTE DIFERENCIA ENTRE EL IMPORTE DE CONSUMOS  */
			/* CU Y EL DE ENTRADAS EC, SE AJUSTA CON LA FINALIDAD */
			/* DE QUE LA DIFERENCIA ENTRE AMBOS VALORES SEA NULA. */
			/******************************************************/
			
			ajustarDecimalesSIE(_lon_nRatiosConsumo, _conn, _errorBundle);
			
	}//generateNotes

	//**************************************************************************************************
	private static boolean checkThereAreNotesAlreadySending ( Connection _conn, 
			long 	_lon_codCentral, 
			long 	_lon_nRatiosConsumo, 
			Date 	_dat_fecRatio)			
	throws SQLException, GcgcCorruptedRegisterException
	{
		//DECLARACION DE VARIABLES
		boolean boo_allAccountAreEquals = true;
		int int_vNotesRatioSize = 0;
		int int_vNotesRatioAnnulSize = 0;
		
		//BUSCAMOS APUNTES YA ENVIADOS DE ESTA CENTRAL CON N_RATIOS_CONSUMO DISTINTO AL CALCULADO
		String str_where =  "COD_CENTRAL = " + _lon_codCentral +
		" AND N_RATIOS_CONSUMO <> " + _lon_nRatiosConsumo +
		" AND FECHA_RATIO = " + " TO_DATE('" + _dat_fecRatio + "','YYYY-MM-DD')" +
		" AND SECUENCIA_HECHO IS NOT NULL " +
		" AND SEC_HECHO_RETORNO IS NULL" +
		" AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '" + "FIR" + "')";
		// Selects sent, not returned, firm or untyped notes of the same central and ratio date
		// under a different ratio. The date is written as yyyy-mm-dd to match the TO_DATE mask.
		Vector vNotesRatioAnnul = CencmbRatiosSieCcApuntes.search (_conn, str_where, "");
		
		long lon_nRatiosOld = 0;
		int_vNotesRatioAnnulSize = vNotesRatioAnnul.size();
		if( int_vNotesRatioAnnulSize > 0)
		{
			// Only the ratio of the first note found is used.
			CencmbRatiosSieCcApuntes noteOld = (CencmbRatiosSieCcApuntes) vNotesRatioAnnul.get(0);
			lon_nRatiosOld = noteOld.getNRatiosConsumo();
		}//
		if( lon_nRatiosOld > 0)
		{
			str_where = "N_RATIOS_CONSUMO = " + lon_nRatiosOld;
			// Reloads every note of that earlier ratio, without the sent, date or type filters.
			vNotesRatioAnnul = CencmbRatiosSieCcApuntes.search (_conn, str_where, "");
			int_vNotesRatioAnnulSize = vNotesRatioAnnul.size();
		}
		
		//SI SE ENCONTRARON APUNTES ANULACION
		if( int_vNotesRatioAnnulSize > 0)
		{
			//RECOGEMOS LOS APUNTES QUE HAY QUE ENVIAR O YA HAN SIDO ENVIADOS
			str_where = "N_RATIOS_CONSUMO = " + _lon_nRatiosConsumo;
			Vector vNotesRatio = CencmbRatiosSieCcApuntes.search (_conn, str_where, "");
			//OBTENMOS EL SIZE DE CADA VECTOR DE APUNTES
			int_vNotesRatioSize = vNotesRatio.size();
			
			//BUCLE DE LOS APUNTES ENVIADOS
			for(int i = 0; i < int_vNotesRatioSize ; i++)
			{
				CencmbRatiosSieCcApuntes notesRatio = (CencmbRatiosSieCcApuntes) vNotesRatio.get(i);	
				//PONEMOS A FALSO ESTE FLAG, YA QUE EN CADA VUELTA DEL BUCLE INICIALIZAMOS ESTA VARIABLE
				//INVOLUCRADA EN LA CONDICION
				boo_allAccountAreEquals = false;
					
				//BUCLE DE LOS APUNTES ANULADOS 
				for(int j = 0; j < int_vNotesRatioAnnulSize ;j++)
				{				
					CencmbRatiosSieCcApuntes notesRatioAnnul = (CencmbRatiosSieCcApuntes)vNotesRatioAnnul.get(j);

					//COMPARAMOS
					if( notesRatio.getCodTipoCombustible() == notesRatioAnnul.getCodTipoCombustible() &&
							notesRatio.getCodSubtipoCombustible() == notesRatioAnnul.getCodSubtipoCombustible() &&
							notesRatio.getImporte() == notesRatioAnnul.getImporte() &&
							notesRatio.getCodTipoOperacion().equals(notesRatioAnnul.getCodTipoOperacion())										)
					{
						boo_allAccountAreEquals = true;
						break;
						
					}//COMPARACION 
				}//BUCLE ANULADOS		
				
				
				//SALIDA DEL BUCLE PRINCIPAL
				if(!boo_allAccountAreEquals)
				{
					// The first note of the current ratio with no match stops the search.
					break;
					
				}//EN CASO DE QUE LA VARIABLE SIGA SIENDO FALSE, ROMPERA EL BUCLE

			 
			}//BUCLE DE LO QUE HAY QUE ENVIAR 
		
		
			if(!boo_allAccountAreEquals)
			{
				CencmbRatiosConsumo cmbRatiosConsumo = null;
				
				cmbRatiosConsumo = CencmbRatiosConsumo.read (_conn, _lon_nRatiosConsumo);
				
				if (cmbRatiosConsumo != null)
				{
					// Marks the current ratio as having an annulment that differs from what was
					// sent.
					cmbRatiosConsumo.setExistAnulDistintoSie(true);
					cmbRatiosConsumo.update(_conn);
				}//if
			}
		
		}//if(int_vNotesRatioAnnulSize > 0)
		
		// Returns true when some current note has no match. If there are no earlier notes, or
		// the current ratio has no notes, true is also returned.
		return !boo_allAccountAreEquals || int_vNotesRatioSize == 0;
		
	}//checkThereAreNotesAlreadySending
	
	//**************************************************************************************************
	/******************************************************/
	/* AJUSTAR LOS DECIMALES DEL IMPORTE ENVIADO AL SIE   */
	/* ================================================   */
	/* SI EXISTE DIFERENCIA ENTRE EL IMPORTE DE CONSUMOS  */
	/* CU Y EL DE ENTRADAS EC, SE AJUSTA CON LA FINALIDAD */
	/* DE QUE LA DIFERENCIA ENTRE AMBOS VALORES SEA NULA. */
	/******************************************************/
	private static void ajustarDecimalesSIE ( long lNRatiosConsumo, 
											  Connection conn, 
											  ResourceBundle errorBundle) 
		throws BusinessRuleException, SQLException
	{
		double dImporteCons = 0.0, dImporteCompr = 0.0, dDiferencia = 0.0;
		List lstSieObject = null;
		CencmbRatiosSieCcApuntes object = null;
		
		//RECUPERAR EL SUBTIPO COMBUSTIBLE GAS
		String subtipoGN = CenCmbShared.getGlobalCteString (conn, "CMB_Subtype_GN", errorBundle);
		
		//SUMAR EL IMPORTE CONSUMOS DEL TIPO CU
		dImporteCons = CencmbRatiosSieCcApuntes.sumImporte( 	conn, 
																"N_RATIOS_CONSUMO = " + 
																String.valueOf(lNRatiosConsumo) + 
																" AND COD_TIPO_OPERACION = '" + 
																TYPE_OPERATION_CU +
																"' AND COD_SUBTIPO_COMBUSTIBLE = " +
																subtipoGN + " AND TIPO_PEAJE IS NULL");
		
		//SUMAR EL IMPORTE CONSUMOS DEL TIPO ENTRADA DE COMPRA
		dImporteCompr = CencmbRatiosSieCcApuntes.sumImporte( 	conn, 
																"N_RATIOS_CONSUMO = " + 
																String.valueOf(lNRatiosConsumo) + 
																" AND COD_TIPO_OPERACION = '" + 
																TYPE_OPERATION_EC +
																"' AND COD_SUBTIPO_COMBUSTIBLE = " +
																subtipoGN );	
			
		// No adjustment is made when either sum is zero. Example: CU 1000.01 and EC 1000.00 give a
		// difference of 0.01, which is added to one EC note so both sums become equal.
		if ( dImporteCons != 0 &&	dImporteCompr != 0)
		{
			//CONSIGUES LA DIFERENCIA DE IMPORTE ENTRE AMBOS APUNTES Y SI ES != 0
			//RECUPERAS APUNTE TIPO EC EN BASE AL ID APUNTE MAYOR
			dDiferencia = dImporteCons - dImporteCompr;
			if (dDiferencia != 0)
			{
				// The descending order puts the note with the highest id first, and that note
				// receives the difference.
				lstSieObject = CencmbRatiosSieCcApuntes.search( conn, 
																"N_RATIOS_CONSUMO = " + 
																String.valueOf(lNRatiosConsumo) + 
																" AND COD_TIPO_OPERACION = '" + 
																TYPE_OPERATION_EC +
																"' AND COD_SUBTIPO_COMBUSTIBLE = " +
																subtipoGN,"N_RATIOS_SIE_CC_APUNTES DESC");
				
				if (lstSieObject != null && !lstSieObject.isEmpty())
				{
					//RECUPERA EL IMPORTE SUMANDO LA DIFERENCIA CALCULADA
					object = (CencmbRatiosSieCcApuntes)lstSieObject.get(0);
					object.setImporte(object.getImporte() + dDiferencia);
					
					try
					{
						object.update (conn);
							
						//RECUPERAR APUNTE TIPO CC EN BASE A N_SUMIN
						lstSieObject = CencmbRatiosSieCcApuntes.search( conn, 
																		"N_RATIOS_CONSUMO = " + 
																		String.valueOf(lNRatiosConsumo) + 
																		" AND COD_TIPO_OPERACION = '" + 
																		TYPE_OPERATION_CC +
																		"' AND COD_SUBTIPO_COMBUSTIBLE = " +
																		subtipoGN + " AND N_SUMIN = " +
																		String.valueOf(object.getNSumin()),"N_RATIOS_SIE_CC_APUNTES DESC");
						
						if (lstSieObject != null && !lstSieObject.isEmpty())
						{
							//RECUPERA EL IMPORTE SUMANDO LA DIFERENCIA CALCULADA
							object = (CencmbRatiosSieCcApuntes)lstSieObject.get(0);
							object.setImporte(object.getImporte() + dDiferencia);
							
							object.update(conn);
						}//if					
					}//try
					catch (GcgcCorruptedRegisterException e)
					{
						e.printStackTrace();
						// The EC update may already have been made on this connection when this
						// error is raised; the caller's transaction decides whether it is kept.
						throw new BusinessRuleException(e.getMessage(), 1);
					}
				}//if
			}//if
		}//if principal
	
	}//ajustarDecimalesSIE

	//**************************************************************************************************
	
	private static String TYPE_OPERATION_EC = "";
	/**
	 * These codes are static and shared by all calls. Each calulateInformationSIE call overwrites
	 * them before ajustarDecimalesSIE reads them.
	 */
	private static String TYPE_OPERATION_CC = "";	
	private static String TYPE_OPERATION_CU = "";	
}//class
