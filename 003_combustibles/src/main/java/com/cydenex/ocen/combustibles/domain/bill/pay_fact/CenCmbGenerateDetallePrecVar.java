/*
 * Breaks a variable price formula into its parts and stores one price-detail row per part, either
 * for each fuel delivery or for a service prepayment record. Both public methods read four
 * element-type codes from global constants and pass them with a formula code to tipo_elemento_ult,
 * which returns parallel lists of part descriptions and part SQL, expanding nested subformulas
 * recursively. Each SQL part is evaluated through CenCmbFormulationEvaluation with a table of
 * named arguments. Its first result, or 0, is inserted with the part's description. The fuel path
 * first finds the formula through getcodformula, using the contract, the delivery's warehouse and
 * the pricing date.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacDetallePrecVar;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/*********************************************************************************************************

DESCRIPCION: 
	Esta clase evalua las formulas y desglosa el precio completo en sus fórmulas parciales.

**********************************************************************************************************/

public class CenCmbGenerateDetallePrecVar {

	public String toString() {
 		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Query definition run by tipo_elemento_ult; it receives the four element-type codes followed
	 * by the formula code.
	 */
	private static final String _QS_METHOD_PARTS_FORMULA_BY_ELEM_TYPE	= "CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE";

	
	/**
	 * For each delivery in v_Deliveries, a list of CencmbEntregas, this finds the contract formula
	 * valid on the delivery's pricing date and replaces or adds its detail rows. fechaIniFac and
	 * fechaFinFac only feed the billing-period arguments. Deliveries with no matching formula are
	 * skipped entirely.
	 */
	public static void det_prec_var_comb_ult (List v_Deliveries,long lon_n_contratos_comb,CenRqHeaderData st,Date fechaIniFac,Date fechaFinFac) throws MissingResourceException,SQLException,
		GcgcCorruptedRegisterException,BusinessRuleException,GcqsQuerySystemException,
		Exception
	{
		// Overwrites the shared static timestamp on every call; the rows below are stamped with
		// the local dat_actualTime instead.
		_dat_currentTime = new Date (new java.util.Date().getTime());
		CencmbEntregas cmbDelivery=null;
		CencmbPrefacDetallePrecVar prefacDetalleprecvar = null;
		CencmbPrefacDetallePrecVar obj_prefacDetalleprecvar = null;
		List 	v_prefDetprecvar = null;
		List 	v_form=null;
		List 	v_subform = new Vector();
		List 	v_det_subform = new Vector();
		String 	formula = "";
		String 	subformula = "";
		String 	str_Where = "";
		int 	int_aux = 0;
		int 	int_aux2 = 0;
		long 	codFormula = 0;
		double 	valor = 0;
		long	n_entrega = 0;
		int	int_tama = 0;
		CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
		// One argument table is reused for all deliveries; most keys are overwritten per delivery,
		// which is why nom_state must be removed explicitly further down.
		Hashtable hs_arg = new Hashtable();
		Date dat_fecalta = null;
		// A single timestamp taken once, so every row inserted in this call carries the same
		// activity time.
		Date dat_actualTime = new Date (new java.util.Date().getTime());
		List 	v_result = null;
		String 	str_detalle = "";
		long	lon_func_comb = 0;
		long	lon_userId = 0;
		Long	arg_func_comb = new Long(0);
		Long	arg_cod_prima = new Long(0);
		Long	arg_prec_ref = new Long(0);
		long	lon_cod_prima = 0;
		long	lon_prec_ref = 0;
		// Element-type codes in the order tipo_elemento_ult expects; index 3 is the subformula
		// type that triggers recursive expansion.
		String [] str_tipo_elementos = new String[4];
	
		Connection conn = st.getConn();
		ResourceBundle errorBundle= st.getErrBundle();
		lon_userId = st.getUser().getId();
		CencmbPeticionesComb obj_PeticionesComb = null;

		//returns a format for formatting and parsing dates and times.
		DateFormat.getDateInstance(DateFormat.MEDIUM);
		
				
				
		//el parametro v_Deliveries es una lista con objetos de clase CencmbEntregas				

		if (v_Deliveries!=null && 
			v_Deliveries.size()>0)
		{

			int_aux = v_Deliveries.size();
			for (int i=0; i<int_aux; i++)
			{
				cmbDelivery=(CencmbEntregas) v_Deliveries.get(i);
				n_entrega=cmbDelivery.getNEntregas();
				str_Where = "N_ENTREGAS = "+n_entrega;

				CencmbPrefacDetallePrecVar prevPrefacDetalle = prefacDetalleprecvar;
				// Existing detail rows for this delivery are read before the formula check, but
				// they are deleted only after a formula is found.
				v_prefDetprecvar = CencmbPrefacDetallePrecVar.search(conn,str_Where,"");
				
				int_tama=v_prefDetprecvar.size();
				// Pricing date: the billing date when it is set, otherwise the date part of the
				// delivery timestamp.
				if (cmbDelivery.isNullFechaFacturacion())
				{
					dat_fecalta = new Date(cmbDelivery.getFecHorEntregaTs().getTime());
				}
				else
				{
					dat_fecalta = cmbDelivery.getFechaFacturacion();
				}

				/*codFormula sera el de la formula del contrato valida para el almacen de la entrega en la fecha dat_fecalta*/
				codFormula = getcodformula(lon_n_contratos_comb,dat_fecalta,cmbDelivery.getCodAlmacen(),st);
				// getcodformula returns 0 when no formula row matches; such a delivery keeps its
				// existing rows and gets no new ones.
				if (codFormula !=0)		
				{
					// The constants are read again for every delivery that has a formula.
					lon_func_comb = CenCmbShared.getGlobalCteLong(conn,"CMB_contract_comb_cod_func_comb",errorBundle);
					lon_cod_prima = CenCmbShared.getGlobalCteLong(conn,"CMB_contract_comb_cod_prima",errorBundle);
					lon_prec_ref = CenCmbShared.getGlobalCteLong(conn,"CMB_contract_comb_cod_prec_ref",errorBundle);
					arg_func_comb = new Long(lon_func_comb);
					arg_cod_prima = new Long(lon_cod_prima);
					arg_prec_ref = new Long(lon_prec_ref);
					str_tipo_elementos [0]=arg_func_comb.toString();
					str_tipo_elementos [1]=arg_cod_prima.toString();
					str_tipo_elementos [2]=arg_prec_ref.toString();
					str_tipo_elementos [3]=String.valueOf(CenCmbShared.getGlobalCteLong(conn,"CMB_contract_comb_cod_subformula",errorBundle));

					
					/*si ya existen detalles para la entrega y no hay regularizacion, se borran*/
					if (v_prefDetprecvar.size()>0 && cmbDelivery.isNullFecRegul() 
								
					) 
					{
						// Deletion happens only when the delivery has no regularization date; with
						// a regularization date the old rows stay and the new rows below are
						// inserted alongside them.
						for (int y=0; y<int_tama;y++) 
						{
							obj_prefacDetalleprecvar=(CencmbPrefacDetallePrecVar) v_prefDetprecvar.get(y);
							obj_prefacDetalleprecvar.delete(conn);
						}

					}
					/*recupero las partes de la formula: la parte sql de cada subformula es la que se evalua, en cambio
					la descripcion es la que se inserta en el detalle de precio variable*/	
					v_form=tipo_elemento_ult(str_tipo_elementos,codFormula,st);
					// Index 1 holds the SQL of each part and index 0 its description; both lists
					// have the same length and are read by the same index.
					v_subform=(Vector)v_form.get(1);
					v_det_subform=(Vector)v_form.get(0);
					
					int_aux2=v_det_subform.size();
					// fec_ini and fec_fin are both the pricing date, so each part is evaluated for
					// that single day; the billing period travels separately in fec_ini_fac and
					// fec_fin_fac.
					hs_arg.put("fec_ini",dat_fecalta.toString());
					hs_arg.put("fec_fin",dat_fecalta.toString());
					hs_arg.put("fec_ini_fac",fechaIniFac.toString());
					hs_arg.put("fec_fin_fac",fechaFinFac.toString());
					hs_arg.put("n_entregas",Long.toString(cmbDelivery.getNEntregas()));
					hs_arg.put("n_unidad_sumin",Long.toString(cmbDelivery.getNUnidadSumin()));
					hs_arg.put("n_marcos_entrega",Long.toString(cmbDelivery.getNMarcosEntrega()));
					
					//Estado de la peticion de combustible asociada a la entrega
					hs_arg.remove("nom_state");
					if ( cmbDelivery.getNPeticionesComb() > 0 ) {
					 	obj_PeticionesComb = CencmbPeticionesComb.read( conn, cmbDelivery.getNPeticionesComb() ); 
						if ( obj_PeticionesComb != null ) {
							hs_arg.put("nom_state",obj_PeticionesComb.getCodEstado() );  
						}
					}
					for (int x=0; x<int_aux2;x++)
					{
						
						// The description and the SQL at the same index belong to the same formula
						// part.
						formula=v_det_subform.get(x).toString();
						subformula=v_subform.get(x).toString();
						/*si hay subformula origen de calculo del precio */
						if (subformula!=null && subformula.length()>0)
						{
							/*se evalua la subformula con los argumentos de hs_arg*/
							v_result=cmbFormulate.evalue(subformula,hs_arg,conn,errorBundle);
							/*si hay resultado del calculo de la subformula*/
							if ((Double)v_result.get(0)!=null)
							{
								/*recupero el precio calculado*/
								valor=(Double)v_result.get(0);
							}
							else
							{
								valor=0;
							}
							/*se crea el objeto des_prec_var*/
							prefacDetalleprecvar = new CencmbPrefacDetallePrecVar();
							/*inserto un nuevo id*/
							prefacDetalleprecvar.newId(conn);
							prefacDetalleprecvar.setFecHorActExtended(dat_actualTime);
							prefacDetalleprecvar.setNUsuario(lon_userId);
							prefacDetalleprecvar.setNEntregas(n_entrega);
							prefacDetalleprecvar.setCodFormula(codFormula);
							prefacDetalleprecvar.setDescripcionDetalle(formula);
							prefacDetalleprecvar.setValor(valor);
	
							// A failed insert stops the whole run, leaving the remaining parts and
							// deliveries unprocessed.
							if (!prefacDetalleprecvar.insert(conn)) 
								throw new GcgcCorruptedRegisterException( errorBundle.getString("errInsertRegister"));
						}//formula
					}// for
				}//codFormula
			}//for v_Deliveries
		}//v_Deliveries
	}//metodo	



	/**
	 * Stores the formula breakdown for one service prepayment record over the range dat_fecdesde
	 * to dat_fechasta, using cod_formula as given rather than looking it up. Unlike the fuel path,
	 * it deletes nothing first, so each call adds a new set of rows.
	 */
	public static void det_prec_var_serv_ult (long nUnidadSumin,CencmbPrevpagoServ cencmbPrevpagoServ,
											   long cod_formula,Date dat_fecdesde,Date dat_fechasta,
											   CenRqHeaderData st,long nMarcosEntrega)
		throws SQLException,BusinessRuleException,GcqsQuerySystemException,Exception
	{
		CencmbPrefacDetallePrecVar prefacDetalleprecvar = null;
		List 	v_form=null;
		List 	v_subform=null;
		List 	v_det_subform=null;
		String 	formula = "";
		String 	subformula = "";
		int 	int_aux = 0;
		double 	valor = 0;
		long	lon_func_comb = 0;
		long	prevpago_serv = 0;
		long	prefacturas = 0;
		Long	arg_func_comb = new Long(0);
		Long	arg_cod_prima = new Long(0);
		Long	arg_prec_ref = new Long(0);
		long	lon_cod_prima = 0;
		long	lon_prec_ref = 0;
		String [] str_tipo_elementos = new String[4];
		CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
		Hashtable hs_arg = new Hashtable();
		Date dat_actualTime = new Date (new java.util.Date().getTime());
		List 	v_result = null;
		long	lon_userId = 0;

		DateFormat.getDateInstance(DateFormat.MEDIUM);
		Connection conn = st.getConn();
		ResourceBundle errorBundle= st.getErrBundle();
		lon_userId = st.getUser().getId();
		// A null prepayment record or a zero formula code makes the method do nothing.
		if (cencmbPrevpagoServ!=null && cod_formula!=0)
		{
			prevpago_serv = cencmbPrevpagoServ.getNPrevpagoServ();
			prefacturas = cencmbPrevpagoServ.getNPrefacturas();
			
			// The function and subformula types come from the service constants, while the premium
			// and reference-price types are shared with the fuel constants.
			lon_func_comb = CenCmbShared.getGlobalCteLong(conn,"CMB_contract_serv_cod_func_comb",errorBundle);
			lon_cod_prima = CenCmbShared.getGlobalCteLong(conn,"CMB_contract_comb_cod_prima",errorBundle);
			lon_prec_ref = CenCmbShared.getGlobalCteLong(conn,"CMB_contract_comb_cod_prec_ref",errorBundle);
			arg_func_comb = new Long(lon_func_comb);
			arg_cod_prima = new Long(lon_cod_prima);
			arg_prec_ref = new Long(lon_prec_ref);
			str_tipo_elementos [0]=arg_func_comb.toString();
			str_tipo_elementos [1]=arg_cod_prima.toString();
			str_tipo_elementos [2]=arg_prec_ref.toString();
			str_tipo_elementos [3]=String.valueOf(CenCmbShared.getGlobalCteLong(conn,"CMB_contract_serv_cod_subformula",errorBundle));
			v_form=tipo_elemento_ult(str_tipo_elementos,cod_formula,st);
			v_subform=(Vector)v_form.get(1);
			v_det_subform=(Vector)v_form.get(0);
			int_aux=v_det_subform.size();
			// The evaluation range and the billing range are both set from the same two dates, and
			// no n_entregas or nom_state argument is provided here.
			hs_arg.put("fec_ini",dat_fecdesde.toString());
			hs_arg.put("fec_fin",dat_fechasta.toString());
			hs_arg.put("fec_ini_fac",dat_fecdesde.toString());
			hs_arg.put("fec_fin_fac",dat_fechasta.toString());
			hs_arg.put("n_unidad_sumin",Long.toString(nUnidadSumin));
			hs_arg.put("n_marcos_entrega",Long.toString(nMarcosEntrega));
			for (int x=0; x<int_aux;x++)
			{
				formula=v_det_subform.get(x).toString();
				subformula=v_subform.get(x).toString();
				if (subformula!=null && subformula.length()>0)
				{
					v_result=cmbFormulate.evalue(subformula,hs_arg,conn,errorBundle);
					if ((Double)v_result.get(0)!=null)
					{
						valor=(Double)v_result.get(0);
					}			
					else
					{
						valor=0;
					}
                    prefacDetalleprecvar = new CencmbPrefacDetallePrecVar();
					prefacDetalleprecvar.newId(conn);
					prefacDetalleprecvar.setFecHorActExtended(dat_actualTime);
					prefacDetalleprecvar.setNUsuario(lon_userId);
					prefacDetalleprecvar.setCodFormula(cod_formula);
					prefacDetalleprecvar.setDescripcionDetalle(formula);
					prefacDetalleprecvar.setValor(valor);

					// Rows are linked to the prepayment service record instead of a delivery;
					// n_entregas is not set.
					prefacDetalleprecvar.setNPrevpagoServ(prevpago_serv);
			
					// Insert failure is reported as a plain Exception here, not as
					// GcgcCorruptedRegisterException as in the fuel path.
					if (!prefacDetalleprecvar.insert(conn)) 
						throw new Exception( errorBundle.getString("errInsertRegister"));
				}
			}
		}
	}
	
	
	
	/* 
		Usaremos este metodo para recuperar el codigo de formula del contrato de combustible lon_n_contratos_comb
		valida para el almacen lon_codAlmacen en la fecha fechaPrecio.
	*/
	private static long getcodformula(long lon_n_contratos_comb,Date fechaPrecio, long lon_codAlmacen,CenRqHeaderData st) throws SQLException,GcqsQuerySystemException, 
		BusinessRuleException
	{
		// Stays 0 when the query returns no row, which callers treat as "no formula".
		long codFormula=0;
		
		
		GcqsQuerySystem 		querySystem 	= null;
		
		Connection 				conn 			= st.getConn();
		Language				language 		= st.getLanguage();
		Country 				country 		= st.getCountry();
		String 					_language   	= language.getLanguageCode();
		String 					_country    	= country.getCountryCode();

		User 					USERL	    	= st.getUser();
		long 					L_USER	    	= USERL.getId();
		String 					s_user      	= USERL.getName();
		
		ResultSet				rs 				= null;

		try {
			List 					vArgQuery1	= new Vector();
			vArgQuery1.add(Long.toString(lon_n_contratos_comb));
			vArgQuery1.add(Long.toString(lon_codAlmacen));
			vArgQuery1.add(CenCmbDate.getDateString(fechaPrecio));

			List 		vArguments 		= new Vector();
			vArguments.add(vArgQuery1);
				
			querySystem = new GcqsQuerySystem("CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT", (Vector) vArguments, L_USER, s_user,0, _language, _country);
			querySystem.setConnection(conn);
			querySystem.execute();
			rs = querySystem.getResultSet("CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT_QUERY" );

			// Only the first row is used; any further matching rows are ignored.
			if (rs != null && rs.next()) {
				codFormula=rs.getLong("COD_FORMULA");
			}
		} //fin try
		catch (Exception e) {
			// Every failure, including SQL errors, is replaced by a BusinessRuleException with the
			// errReadingRegister message and code 1; the original exception is not kept.
			throw new BusinessRuleException (CenCmbError.getString(st.getErrBundle(),"errReadingRegister"), 1L);
		}
		finally {
			//Libera el recurso recuperado.
			rs = null;
			if (querySystem!=null)
			{
				// Runs in finally so statements are closed on both success and failure.
				querySystem.closeStatements();
				querySystem=null;
			}
		}

		return codFormula;
	}
	
	
	
	
	
	
	/*
		Recupera las partes de la formula cod_formula para los tipos de elemento indicados. Cuando una parte
		es una subformula (tipo de elemento tipo_elementos[3]) se recuperan tambien sus partes de forma recursiva.

		Este metodo devuelve una lista cuyo primer elemento es la lista de descripciones de las partes
		y el segundo la lista de sus formulas sql.
	*/								
	private static List tipo_elemento_ult(String [] tipo_elementos,long cod_formula, 
													  CenRqHeaderData st) throws GcqsQuerySystemException,SQLException,BusinessRuleException
	{
 		// The parts come back as rows grouped by ID_SUB_ELEM_FOR; consecutive rows of one group
 		// are concatenated into one part. For example rows (1,"A"), (1,"B"), (2,"C") give the
 		// parts "AB" and "C". Rows of one group that are not adjacent would produce separate
 		// parts.
 		GcqsQuerySystem 			querySystem 		= null;
 		List 						v_detalles			= new Vector();
 		List						v_sql				= new Vector();
 		List						v_result			= new Vector();
 		String						idi_sql				= " ";
 		String 						idi_str				= " ";
 		StringBuffer				formula				= new StringBuffer();
		StringBuffer				descripcion			= new StringBuffer();
 		List 						vArguments			= new Vector();
 		List 						vResults			= null;
		ResultSet 					rs = null;
		List 						vArgQuery1			= new Vector();
		long						sub_elem 			= 0;
		long						posicion			= 0;
 		
		Connection 					conn 				= st.getConn();
		Language					language 			= st.getLanguage();
		Country 					country 			= st.getCountry();
		String 						_language   		= language.getLanguageCode();
		String 						_country    		= country.getCountryCode();

		User 						USERL	    		= st.getUser();
		long 						L_USER	    		= USERL.getId();
		String 						s_user      		= USERL.getName();
		// lbIsFirst marks the first row of the result set, and lbNextIsSecond marks that the next
		// row is the second of its group, the only row whose element type is checked.
		boolean						lbNextIsSecond		= false;
		boolean						lbIsFirst			= false;
		long						lTipoElem			= 0;
		long						lTipoElemFormula	= 0;
		// Formula code of a subformula found in the current group, or 0; it is expanded when the
		// group is flushed.
		long						lSubFormula			= 0;
		List 						v_resultSubF		= new Vector();
		List						v_descrip			= null;
		List						v_subform			= null;
		
		/**
		Se recuperan todos los elementos que forman parte de la fórmula indicada. Deben estar todos ann ordenados.
		**/
		try
		{
			vArgQuery1.add(tipo_elementos[0]);
			vArgQuery1.add(tipo_elementos[1]);
			vArgQuery1.add(tipo_elementos[2]);
			vArgQuery1.add(tipo_elementos[3]);
			// Kept as a number to compare with COD_TIPO_ELEM; a non-numeric constant raises
			// NumberFormatException, which the catch turns into BusinessRuleException.
			lTipoElemFormula 	= Long.parseLong(tipo_elementos[3]);
			vArgQuery1.add(Long.toString(cod_formula));
			vArguments.add(vArgQuery1);
			querySystem = new GcqsQuerySystem(_QS_METHOD_PARTS_FORMULA_BY_ELEM_TYPE, (Vector) vArguments, L_USER, 
							  s_user, 0, _language, _country);
			querySystem.setConnection(conn);
			querySystem.execute();
			vResults = querySystem.getResults();
			// The first query's result set sits at index 1 of its entry in the results vector.
			rs				= (ResultSet)((Vector)vResults.get(0)).get(1);
			
			if ( rs != null ) {
				while ( rs.next() ) {
					
					sub_elem 	= rs.getLong("ID_SUB_ELEM_FOR");
					
					// The first row opens the first group; without this, posicion would still be 0
					// and the row would be handled as a group change.
					if (rs.isFirst())
					{
						posicion = sub_elem;
						lbIsFirst = true;
					}
					//Mientras sea el mismo sub elemento se acumulan sus partes
					if (posicion == sub_elem)
					{
						idi_sql = rs.getString("DES_IDI_SQL");
						idi_str = rs.getString("DES_IDI_STR");
						descripcion.append(idi_str);
						formula.append(idi_sql);
						// Only the second row of a group decides whether the part is a subformula;
						// the first row is treated as text only.
						if ( lbNextIsSecond )
						{
							//Recuperamos su tipo de elemento
							lTipoElem 	= rs.getLong("COD_TIPO_ELEM");
							if (lTipoElem == lTipoElemFormula )
							{
								//Recuperar la subformula.
								lSubFormula = Long.parseLong(idi_sql);
							}
							else
							{
								lSubFormula = 0;
							}
							lbNextIsSecond = false;
						}
						if ( lbIsFirst )
						{
							lbNextIsSecond = true;
							lbIsFirst = false;
						}
					}
					else
					{
						// A new group id means the previous part is complete, so its buffers are
						// stored before the current row starts a new part.
						v_detalles.add(descripcion);
						v_sql.add(formula);
						if (lSubFormula != 0)
						{
							//Tratamos a la subformula para obtener sus partes
							v_resultSubF = tipo_elemento_ult(tipo_elementos, lSubFormula, st);
							v_subform		= (Vector)v_resultSubF.get(1);
							v_descrip		= (Vector)v_resultSubF.get(0);
							if (v_subform.size()>0)
							{
								v_detalles.addAll(v_descrip);
								v_sql.addAll(v_subform);
							}	
							// Clearing is harmless because addAll has already copied the element
							// references into this level's lists.
							v_subform.clear(); 
							v_descrip.clear();
							v_resultSubF.clear();
							lSubFormula = 0;
						}
						posicion = sub_elem;
						descripcion = new StringBuffer();
						formula = new StringBuffer();
						idi_sql = rs.getString("DES_IDI_SQL");
						idi_str = rs.getString("DES_IDI_STR");
						descripcion.append(idi_str);
						formula.append(idi_sql);
						// The current row is the first of the new group, so the row after it is
						// the one whose type is checked.
						lbNextIsSecond = true;
						lbIsFirst = false;
					}
				}
			}
			// Flushes the last group, which the loop never reaches a group change for; an empty
			// result set leaves formula empty and returns two empty lists.
			if (formula!=null && formula.length()>0)
			{
				v_detalles.add(descripcion);
				v_sql.add(formula);
				if (lSubFormula!=0)
				{
					//No sabemos si es el ultimo o el primero
					//Tratamos a la subformula para obtener sus partes
					v_resultSubF = tipo_elemento_ult(tipo_elementos,lSubFormula,st);
					v_subform		= (Vector)v_resultSubF.get(1);
					v_descrip		= (Vector)v_resultSubF.get(0);
					if (v_subform.size()>0)
					{
						v_detalles.addAll(v_descrip);
						v_sql.addAll(v_subform);
					}
				}
			}
			// Index 0 holds descriptions and index 1 SQL, each element a StringBuffer that callers
			// turn into text with toString.
			v_result.add(v_detalles);
			v_result.add(v_sql);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new BusinessRuleException (CenCmbError.getString(st.getErrBundle(),"errReadingRegister"), 1L);
		}
		finally
		{
			//Libera el recurso recuperado.
			rs = null;
			if (querySystem!=null)
			{
				querySystem.closeStatements();
				querySystem=null;
			}
		}
		return v_result;
	}


    /**
     * Static, so it is shared by all callers; det_prec_var_comb_ult reassigns it on every call.
     */
    private static Date _dat_currentTime = new Date (new java.util.Date().getTime());


}
