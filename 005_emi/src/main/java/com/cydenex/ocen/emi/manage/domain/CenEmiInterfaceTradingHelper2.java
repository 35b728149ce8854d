package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMarkAllMeasuresData;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicInvoke;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Utilidades de la interfaz de trading: invocacion dinamica de metodos set
 * sobre los objetos de persistencia y recalculo de medidas de los contratos modificados.
 */

public class CenEmiInterfaceTradingHelper2 {

	private static final String CLASS_TRADING_DEAL = "com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal";
	private static final String GET 			= "get";
	private static final String EMPTY_STRING	= "";
	private static final String UPDATEPROGRAM 	= "com.cydenex.ocen.emi.manage.domain.CenEmiInterfaceTradingHelper";
		
	public CenEmiInterfaceTradingHelper2() {}
	
	/**
	 * Agrega los campos Update_Date, Update_User y Update_program.<br>
	 * ----------------------------------------------------------------------------<br>
	 * 
	 * @param className:	Nombre del tipo de la clase  del objeto instanciado, que se esta seteando.
	 * @param classObject:	Referencia al objeto que se desea modificar.
	 * @param userName:		Nombre de usuario
	 * @param errorBundle:	Objeto con el arreglo de los mensajes de error.
	 */
	public static void fieldsSetEver(String className, Object classObject, String userName, ResourceBundle errorBundle) 
	throws CenBusinessRuleException	{
		try {
			Object	[]paramObject				= new Object[1];; 
			Class 	[]classParameter			= new Class[1];
			
			paramObject[0]						= UPDATEPROGRAM;
			classParameter[0]					= returnClassParameter("setUpdateProgram", className, errorBundle);
			DynamicInvoke.make(className, "setUpdateProgram", classParameter, paramObject, classObject);
			
			paramObject[0]						= new Date(new java.util.Date().getTime());
			classParameter[0]					= returnClassParameter("setUpdateDate", className, errorBundle);
			DynamicInvoke.make(className, "setUpdateDate", classParameter, paramObject, classObject);
			
			classParameter[0]					= returnClassParameter("setUpdateUser", className, errorBundle);
			paramObject[0]						= userName;
			DynamicInvoke.make(className, "setUpdateUser", classParameter, paramObject, classObject);
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (NoSuchMethodException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (InvocationTargetException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (ClassNotFoundException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);	
		}
	}

	/**
	 * Invoca el metodo indicado convirtiendo el valor al tipo de dato que acepte.<br>
	 * ----------------------------------------------------------------------------<br>
	 * 
	 * @param className		: Nombre de la clase (funcion set).
	 * @param classObject	: Nombre del objeto al cual se le llama el metodo.
	 * @param methodName	: Nombre del metodo (funcion set).
	 * @param value 		: Valor de entrada en String.
	 * @param errorBundle 	: Arreglo con mensajes y errores presentados en la interfaz.
	 */
	
	public static void tryInvoke(String className, Object classObject, String methodName, String value, ResourceBundle errorBundle) 
	throws CenBusinessRuleException
	{
		Log.getInstance().trace("CenEmiInterfaceTradingHelper2.tryInvoke: " + methodName + "(" + value + ")");
		
		try {
			if(value.equals(EMPTY_STRING)) {
				DynamicInvoke.make(className, methodName, null, null, classObject);;
			} else {
				Class []classParameter	= new Class[1];
				
				classParameter[0]		= returnClassParameter(methodName, className, errorBundle);
				// Como no se conoce el tipo de dato de cada valor recibido
				// se hace una especie de casteo (conversion al tipo de dato correspondiente) de cada uno
				// de los valores.
				// Si sale mal con un tipo de dato se pasa al siguiente y asi sucesivamente.
				try {
					Object [] paramObject = {new Long(value)};
					DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
					
				} catch (Exception e) {
					try {
						Object [] paramObject = {value};
						DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
					} catch (Exception e2) {
						try {
							Object [] paramObject = {new Double(value)};
							DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
						} catch (Exception e3) {
							try {
								SimpleDateFormat 	sdf 				= new SimpleDateFormat("yyyyMMdd");
								Date 				dateDate			= new Date( sdf.parse(value).getTime() );
								Object [] 			paramObject 		= {dateDate};
								DynamicInvoke.make 	(className, methodName, classParameter, paramObject, classObject);
							} catch (Exception e7) {
								SimpleDateFormat 	sdf 				= new SimpleDateFormat("yyyyMMdd");
								Timestamp			dateDateTs			= new Timestamp( sdf.parse(value).getTime() );
								Object [] 			paramObject			= {dateDateTs};
								DynamicInvoke.make 	(className, methodName, classParameter, paramObject, classObject);
							}
						}
					}
				}
			}
		} catch (NoSuchMethodException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (InvocationTargetException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (ClassNotFoundException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
	}

	/**
	 * Retorna la referencia a la clase del parametro (segun el tipo de dato que venga) se ocupa para el metodo de tryInvoke<br>
	 * para setear el parametro correspondiente.<br>
	 * ----------------------------------------------------------------------------<br>
	 * 
	 * @param methodName:			Nombre la funcion a la cual se quiere saber el tipo de dato que viene en el parametro.
	 * @param className:			Nombre de la clase a la cual pertecene dicha funcion.
	 * @param errorBundle:			Objeto con el arreglo de los mensajes de error.
	 * @return referencia a la clase con el tipo de dato.
	 */
	public static Class returnClassParameter(String methodName, String className, ResourceBundle errorBundle) 
	throws CenBusinessRuleException {

		Class classParameterReturn = null;

		try {		
			Class []classCall 		= new Class[1];
			Class []classParameter2 = new Class[1];
			Method[] method			= new Method[1];
			classCall[0]			= Class.forName(className);
			method					= classCall[0].getMethods();
			
			Class []classObjects	= null; 
			for (int i=0; i<method.length; i++) {
				if (method[i].getName().equals(methodName)) {
					classObjects = method[i].getParameterTypes();
					break;
				}
			}
			
			Method method2 			= classCall[0].getDeclaredMethod(methodName, classObjects);
			classParameter2			= method2.getParameterTypes();
			if (classParameter2.length > 0) 
				classParameterReturn 	= classParameter2[0];
			return classParameterReturn;
			
		} catch (NoSuchMethodException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (ClassNotFoundException iae) {
			iae.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(iae, errorBundle);
		} catch (Exception e) {
			e.printStackTrace();			
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		} 
	}

	/**
	 * Pasa un string de tipo aaa_bbb a uno de tipo AaaBbb, precedido de strSetGet.<br>
	 * ----------------------------------------------------------------------------<br>
	 * 
	 * @param strColumn:				Nombre de la columna a convertir.
	 * @param strSetGet:				Prefijo a anteponer (get o set).
	 * @param rqHeader:					Datos de la peticion.
	 * @return nombre del metodo
	 */
	public static String convertDataTrading(String strColumn, String strSetGet, CenRqHeaderData rqHeader)
	throws CenBusinessRuleException {
		String 	strReturn			= "";

		try {
			int	 	lenght				= strColumn.length();
			char [] chrColumn			= new char [lenght]; 
			char [] chrColumnConvert	= new char [lenght]; 
			int		i						= 0;
			boolean	flag				= false;
			
			chrColumn					= strColumn.toLowerCase().toCharArray();
			for (int j=0; j<strColumn.length(); j++) {
				if (chrColumn[j] == '_') {
					flag				= true;
				} else {
					if (flag)
						chrColumnConvert[i]	= Character.toUpperCase(chrColumn[j]);
					else
						chrColumnConvert[i]	= chrColumn[j];
					flag				= false;
					i++;
				}
				
			}
			chrColumnConvert[0]			= Character.toUpperCase(chrColumnConvert[0]); 
			
			for (int k=0; k<i; k++) 
				strReturn 				= strReturn.concat(new String(Character.toString(chrColumnConvert[k])));
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}
		return (strSetGet + strReturn);  
	}
	
	/**
	 * Agrega a la Lista de Contratos modificados a los que se les tendran que recalcular
	 * las medidas.
	 * 
	 * @param idDeal
	 * @param columnName
	 * @param listDealsColumnsRecalculated
	 * @param errorBundle
	 * @throws CenBusinessRuleException
	 */
	public static void addDealRecalculatedToList(String idDeal, 
			String columnName, 
			Map listDealsColumnsRecalculated, 
			ResourceBundle errorBundle) 
	throws CenBusinessRuleException {
		
		try {
			
			if (listDealsColumnsRecalculated.containsKey(idDeal)) {
				List listColumnsRecalculated = (ArrayList) listDealsColumnsRecalculated.get(idDeal);
				listColumnsRecalculated.add(columnName);
				listDealsColumnsRecalculated.put(idDeal, listColumnsRecalculated);
			} else {
				List listColumnsRecalculated = new ArrayList(); 
				listColumnsRecalculated.add(columnName);
				listDealsColumnsRecalculated.put(idDeal, listColumnsRecalculated);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);			
		}

	}
	
	/**
	 * Eliminacion de contratos antiguos que ya no existen.
	 * 
	 * @param listDealsReceived
	 * @param rqHeader
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean deleteOldDeals(List listDealsReceived, CenRqHeaderData rqHeader) 
	throws CenBusinessRuleException {

		boolean lbReturn						= false;

			try {
				String whereDealDeleted				= "";
				
				for (int i=0; i<listDealsReceived.size(); i++) {
					if (i == 0) {
						whereDealDeleted			= whereDealDeleted.concat("id_deal not in (");
						whereDealDeleted			= whereDealDeleted.concat(dealIdLiteral(listDealsReceived.get(i)));
					} else if (i == (listDealsReceived.size() - 1) && listDealsReceived.size() > 1) {
						whereDealDeleted			= whereDealDeleted.concat(", ");
						whereDealDeleted			= whereDealDeleted.concat(dealIdLiteral(listDealsReceived.get(i)));
					} else {
						
						whereDealDeleted			= whereDealDeleted.concat(", ");
						whereDealDeleted			= whereDealDeleted.concat(dealIdLiteral(listDealsReceived.get(i)));
					}
				}
				whereDealDeleted				= whereDealDeleted.concat(")");
	
				// Si se recibieron contratos
				if (!whereDealDeleted.equals("")) {
	
					// listDealsDeleted obtiene los deals que ya no se recibieron
					List listDealsDeleted			= CenemiTradingDeal.search(rqHeader.getConn()
							, whereDealDeleted
							, null);
	
					for (int i=0; i<listDealsDeleted.size(); i++) {
						CenemiTradingDeal cenemiTradingDeal		= (CenemiTradingDeal)listDealsDeleted.get(i);
						String whereDailyDealDeleted			= "id_trading_deal = ";
							   whereDailyDealDeleted			= whereDailyDealDeleted.concat(String.valueOf(cenemiTradingDeal.getIdTradingDeal()));
	
						List listDailyDealsDeleted				= CenemiTradingDailyDeal.search(rqHeader.getConn()
								, whereDailyDealDeleted
								, null);
	
						for (int j=0; j<listDailyDealsDeleted.size(); j++) {
							CenemiTradingDailyDeal cenemiTradingDailyDeal	= (CenemiTradingDailyDeal)listDailyDealsDeleted.get(j);
							cenemiTradingDailyDeal.delete( rqHeader.getConn() );
						}
							
						cenemiTradingDeal.delete( rqHeader.getConn() );
	
					}
				}
	
				rqHeader.getConn().commit();
				
				lbReturn								= true;
				
			} catch (GcgcCorruptedRegisterException e) {
				e.printStackTrace();
				throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
			} catch (SQLException e) {
				e.printStackTrace();
				throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
			} catch (Exception e) {
				e.printStackTrace();
				throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
			}
	
		return lbReturn;
	}
	
	/**
	 * Devuelve el identificador de contrato como literal numerico para la clausula where.
	 */
	private static String dealIdLiteral(Object idDeal) {
		return String.valueOf(Long.parseLong(idDeal.toString().trim()));
	}
	
	/**
	 * Indica si la columna esta entre las que aplican formula.
	 * 
	 * @param columnName
	 * @param columnsApplyFormula
	 * @param errorBundle
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean isColumnsApplyFormula(String columnName, List columnsApplyFormula, ResourceBundle errorBundle) 
	throws CenBusinessRuleException {

		boolean lbReturn	= false;
		
		try{
		
			lbReturn	= columnsApplyFormula.contains(columnName);

		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);	
		}
		return lbReturn;
	}
	
	/**
	 * Marca como pendientes y recalcula las medidas de las formulas que usan las columnas modificadas.
	 * 
	 * @param listDealsColumnsRecalculated
	 * @param rqHeader
	 * @throws CenBusinessRuleException
	 */
	public static void recalMeasures(Map listDealsColumnsRecalculated, CenRqHeaderData rqHeader) 
	throws CenBusinessRuleException {

		String formatDateTrading = "yyyyMMdd";  
		
		try{

			Iterator listIdDeal		= listDealsColumnsRecalculated.keySet().iterator();
			String whereDealModified= "";
			
		 	if (listIdDeal.hasNext()) {
		 		whereDealModified	= whereDealModified.concat("id_deal in (");
			
				while (listIdDeal.hasNext()) {
					whereDealModified	= whereDealModified.concat(dealIdLiteral(listIdDeal.next()) + ", ");
				}

				whereDealModified		= whereDealModified.substring(0, whereDealModified.length() - 2);
				whereDealModified		= whereDealModified.concat(")");
			}
			
			
			listIdDeal		= listDealsColumnsRecalculated.keySet().iterator();
			
			while (listIdDeal.hasNext()) {
				String idDeal			= listIdDeal.next().toString();
				List listColumns		= (ArrayList) listDealsColumnsRecalculated.get(idDeal);
				
				for (int count = 0; count < listColumns.size(); count++) {
					
					// obtengo las formulas que usan la columna
					String where 			= "UPPER(des_idi_sql) like '%" + CenEmiShared.getEmiFTradingDailyValue() + "%" + listColumns.get(count).toString() + "%'";
					List listFormulas		= CenbdtFor.search(rqHeader.getConn(), where, null);
					
					for (int countFor = 0; countFor < listFormulas.size(); countFor++) {
						CenbdtFor cenbdtFor = (CenbdtFor) listFormulas.get(countFor);
						String utilDate		= cenbdtFor.getDesIdiSql().substring(
								cenbdtFor.getDesIdiSql().indexOf(",'") + 2
								, cenbdtFor.getDesIdiSql().indexOf("',", cenbdtFor.getDesIdiSql().indexOf(",'") + 2)
								);
						
						List listDataDealsModified	= CenemiTradingDeal.search(rqHeader.getConn(), whereDealModified, null);
						Date dateMin				= null;
						Date dateMax				= null;
						boolean objReturnNotNull	= true;
						
						for (int j = 0; j < listDataDealsModified.size(); j++) {
							Object classObject	= (CenemiTradingDeal) listDataDealsModified.get(j);
							Object objReturn	= null;
								
							objReturn			= DynamicInvoke.make(CLASS_TRADING_DEAL, convertDataTrading(utilDate, GET, rqHeader), null, null, classObject);
							if (objReturn == null) {
								objReturnNotNull= false;
								break;
							}
							else {
								SimpleDateFormat 	sdf 	= new SimpleDateFormat(formatDateTrading); 
								Date 				dateDeal= new Date( sdf.parse(objReturn.toString()).getTime() );
								
								if (j == 0) {
									dateMin					= dateDeal;
									dateMax					= dateDeal;
								} else {
									if (dateDeal.before(dateMin))
										dateMin					= dateDeal;
									
									if (dateDeal.after(dateMax))
										dateMax					= dateDeal;
								}
							}
						}
						
						// Solo se recalcula si ninguna fecha de los contratos es nula.
						if (objReturnNotNull) {
							where 						= "cod_for = " + cenbdtFor.getCodFor();
							List listMedidasFor			= CenbdmMedidasFor.search(rqHeader.getConn(), where, null);
							List listMedidasForToRecalculating = new ArrayList();
							
							for (int countMedidasFor = 0; countMedidasFor < listMedidasFor.size(); countMedidasFor++) {
								CenbdmMedidasFor cenbdmMedidasFor				= (CenbdmMedidasFor)listMedidasFor.get(countMedidasFor);
								CenBdiAssignForToMeasurementData measurementData= new CenBdiAssignForToMeasurementData();
								measurementData.setMeasureCode( cenbdmMedidasFor.getCodMedida() );
								measurementData.setFormulaCode( cenbdmMedidasFor.getCodFor() );
								measurementData.setFechaDesde( CenEmiDateHelper.convertStringToDate( CenEmiDateHelper.convertDateToString(dateMin, null), formatDateTrading) );
								measurementData.setFechaHasta( CenEmiDateHelper.convertStringToDate( CenEmiDateHelper.convertDateToString(dateMax, null), formatDateTrading) );
								listMedidasForToRecalculating.add(measurementData);
							}
							
							if (!listMedidasForToRecalculating.isEmpty() ) {
								
								String szSequencePte								= CenBdiBeDoneCalculationData.generateSequencePte(rqHeader);

								CenBdiMarkAllMeasuresData markAllMeasuresData		= new CenBdiMarkAllMeasuresData(szSequencePte);
								CenBdiAssignForToMeasurementHelper.setPendingOfCalculate(rqHeader, (ArrayList)listMedidasForToRecalculating, markAllMeasuresData);

								List listDefault			= new ArrayList();
								CenBdiAssignForToMeasurementData measurementDefault = new CenBdiAssignForToMeasurementData();
								measurementDefault.setMeasureCode( Long.valueOf("0") );
								measurementDefault.setSequencePte( szSequencePte );
								listDefault.add(measurementDefault);
								
								CenBdiResourceBundle errorBundleBDI = (CenBdiResourceBundle)ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
										new Locale( rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode() )
								);
								
								rqHeader.setErrBundle(errorBundleBDI);
								CenBdiAssignForToMeasurementHelper.calculateMeasure(rqHeader, (ArrayList)listDefault, false, true);
							}
							
						}
					}	
					
				}
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (SQLException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		}  catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		}  
	}

	/**
	 * Retorna los nombres de las columnas que aplican formula.
	 * 
	 * @param rqHeader
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static List returnColumnsApplyFormula(CenRqHeaderData rqHeader) 
	throws CenBusinessRuleException {

		List columnsApplyFormula			= new ArrayList();
		
		try {
			List vCenemiTradingProperties	= CenemiTradingProperties.search(rqHeader.getConn(), "flg_apply_formula = 1", null);

			for (int cont = 0; cont < vCenemiTradingProperties.size(); cont++) {
				CenemiTradingProperties cenemiTradingProperties	= (CenemiTradingProperties) vCenemiTradingProperties.get(cont);
				columnsApplyFormula.add(cenemiTradingProperties.getColumnName().toString());				
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		}
		
		return columnsApplyFormula;
	}
}
