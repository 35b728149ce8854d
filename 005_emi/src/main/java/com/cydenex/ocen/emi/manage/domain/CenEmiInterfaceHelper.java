package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.div.components.DESFtpCont.ComponenteContable;
import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.div.components.DESFtpCont.ObjectFactory;
import com.cydenex.div.components.SIEIdeal.impl.ComponenteContableImpl;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiDivHechoContable;
import com.cydenex.ocen.emi.manage.persistence.CenemiMaster;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveData;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveFile;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * @abstract                Componente común para el interfaz de envío de información con el DIV y el SIE
 */
public final class CenEmiInterfaceHelper {
	
	
	/* identificador del programa */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiDIVHelper";
	
	
	/**
	 * @abstract Constructor
	 */
	private CenEmiInterfaceHelper () {
		// All members are static, and the private constructor keeps the class from being
		// instantiated.
		super();
	}
	
	
	/**
	 * @abstract				Método que crea el mensaje para el interfaz de envío con el DIV y con el SIE
	 * @param  cenemiOfficeDirectiveFile  Objeto con los datos de maestro
	 * @param  today          			Fecha
	 * @param  calPeriod      			Fecha del periodo
	 * @param  boCompleteHec  			Indica si envíamos hechos completos
	 */
	public static Message buildMessage (CenemiOfficeDirectiveFile cenemiOfficeDirectiveFile,
			                            java.sql.Date          today,
			                            Calendar           	calPeriod,
			                            boolean                boCompleteHec) {
		Message message = null;
		message = new Message();
		message.setFecCont (calPeriod);
		message.setCompany (cenemiOfficeDirectiveFile.getCodCompanyDiv());
		message.setCompletesHecDiv(boCompleteHec);
		// The date is appended in yyyy-mm-dd form, which is what java.sql.Date.toString gives.
		message.setDescription (cenemiOfficeDirectiveFile.getDescription()+" - "+today);
		message.setFrom (cenemiOfficeDirectiveFile.getFrom());
		message.setType (cenemiOfficeDirectiveFile.getMessageType());
		return message;
	}
	/**
	 * @abstract				Método que crea los componentes para el interfaz de envío con el DIV
	 * @param  resultConsultData Con los datos devueltos en la consulta para cada maestro
	 * @param  cenemiOfficeDirectiveFile  Objeto con los datos de maestro
	 * @param             header Cabecera para la interfaz
	 * @param  components  		Lista con los componentes
	 * @param  originRefId  	Lista con las referencias origen de cada componente
	 * @param  msgComponentId  	Lista con los identificadores únicos de los componentes
	 * @param  today          	Fecha
	 * @throws JAXBException 			 		 Excepción de XML al tratar el fichero de entrada
	 * @throws BusinessRuleException 	Excepción de regla de negocio
	 * @throws SQLException 	 				 Excepción de Base de Datos
	 */
	public static int buildComponentsDIV (List                      resultConsultData, 
					   CenemiOfficeDirectiveFile    cenemiOfficeDirectiveFile,
					   CenRqHeaderData      header,
					   Object[] 			components,
					   String[]				originRefId,
					   String[]				msgComponentId,
					   java.sql.Date          	today) throws JAXBException, BusinessRuleException, SQLException {
		
						
		
		ObjectFactory           factory   = null;		
		ComponenteContable      component = null;
		CenemiOfficeDirectiveData 	cenemiOfficeDirectiveData 	= null;
		Linea                   line      = null;
		String                  idPeriodo = null;		
		Timestamp 				dateStart = null;
		Timestamp 				dateEnd   = null;
		Calendar   				  calIni 	= Calendar.getInstance();
		int numberOfComponents = 0;
		
		factory   = new ObjectFactory();
		component = factory.createComponenteContable ();		
		//por cada maestro recuperado en la consulta, busco los datos del dia y los cargo para enviar por la api
		String impTotalCont="";
		boolean boNullValue = false;
		// The arrays passed in must hold at least as many slots as resultConsultData has entries.
		for (int countData = 0; countData < resultConsultData.size(); countData++){		
			cenemiOfficeDirectiveData = (CenemiOfficeDirectiveData)resultConsultData.get(countData);
			line                   = factory.createLinea ();
			idPeriodo              = CenEmiDateHelper.convertDateToString (today, cenemiOfficeDirectiveData.getMaskPeriod());
			//periodo del valor
			line.setIdPeriodo (idPeriodo);
			line.setIdUP (cenemiOfficeDirectiveData.getIdUp());
			line.setIdEmpresa (cenemiOfficeDirectiveFile .getCodCompanyDd());
			line.setIdMoneda (cenemiOfficeDirectiveData .getIdMoneda());
			line.setIdConcepto (cenemiOfficeDirectiveData .getIdComponent());
			line.setIdIndicador (cenemiOfficeDirectiveData .getIdIndicador());
			line.setIdInforme (cenemiOfficeDirectiveData .getIdInforme());
			line.setIdUnidad(String.valueOf(cenemiOfficeDirectiveData.getIdUnidad()));			
			line.setIdMagnitud(String.valueOf(cenemiOfficeDirectiveData.getIdMagnitud()));
			
			//busco el valor de la medida
			CenBdiMeasureReadingsRequestData objMeasure			= new CenBdiMeasureReadingsRequestData();
			List lstMeasuresRequest			= new ArrayList();
			List lstMeasuresResult 			= new ArrayList();
			
			//fecha inicio		
			dateStart  = CenEmiDateHelper.obtainDateInFormula(cenemiOfficeDirectiveFile.getCodForIni(), new Timestamp(today.getTime()), header.getConn(), header.getErrBundle());
			//fecha fin
			dateEnd  = CenEmiDateHelper.obtainDateInFormula(cenemiOfficeDirectiveFile.getCodForFin(), new Timestamp(today.getTime()), header.getConn(), header.getErrBundle());
			
			
			// The start bound is moved one minute later before asking for readings. For example, a
			// start at 00:00 becomes 00:01.
			calIni.setTimeInMillis(dateStart.getTime());
			calIni.add(Calendar.MINUTE, 1);
			dateStart = new Timestamp (calIni.getTimeInMillis());
			
			objMeasure.setMeasureCode(cenemiOfficeDirectiveData.getCodMedidaValor());
			objMeasure.setIniDate(dateStart);
			objMeasure.setEndDate(dateEnd);
			lstMeasuresRequest.add(objMeasure);					
			lstMeasuresResult = CenBdiMeasureReadingsHelper.getMeasurementReadings (header, (ArrayList) lstMeasuresRequest);			
			double value = 0;
			String strValue = "";
			if(!lstMeasuresResult.isEmpty()){
				CenBdiMeasureReadingsValuesData lst = (CenBdiMeasureReadingsValuesData )lstMeasuresResult.get(0);			
				value = lst.getValue();
				// The flag is set again on every pass, so a value from an earlier master never
				// carries over.
				boNullValue = lst.getValueIsNull();
				// String.valueOf writes a dot, and the interface expects a comma. For example,
				// 12.5 becomes "12,5". saveSend converts it back before parsing.
				strValue = String.valueOf(value);
				strValue = strValue.replace('.', ',');
			}else{
				boNullValue = true;
			}			
			
			line.setValor(strValue);		
			line.setAgnoEstructura(String.valueOf(cenemiOfficeDirectiveData.getAgnoEstructura()));
			line.setFechaValor (today);			
			// A new component is created for every master, so each one holds exactly one line.
			ComponenteContable comp = factory.createComponenteContable ();
			comp.setTipo (cenemiOfficeDirectiveFile.getTypeComponent());
			comp.setSistema (cenemiOfficeDirectiveFile.getSourceSystem());
			comp.setDescHecho (cenemiOfficeDirectiveData.getDescription());
			// Unit and magnitude ids are joined with no separator. For example, "A" and "B" give
			// "AB".
			comp.setUnidadDiv (cenemiOfficeDirectiveData.getIdUnidad()
                    .concat(cenemiOfficeDirectiveData.getIdMagnitud()));
			component = comp;	
			
			if(!boNullValue){
				// Each kept component takes a fresh value from the DIV sequence as its origin ref.
				// Entries without a reading use no sequence value.
				originRefId[numberOfComponents] = "OCEN_DIE_"+getClaveUnicaDIV(header);
				impTotalCont                    =  strValue;			
				component.getLinea().add(line);
				
				component.setImpTotalCont(impTotalCont);			
				components[numberOfComponents]			= component;
				
				//busqueda de hecho anterior
				msgComponentId[numberOfComponents] = searchPreviousDIVSend(today,cenemiOfficeDirectiveData,header.getConn());
				Log.getInstance().trace("Se recuperan datos");
				Log.getInstance().trace("Id_office_directive_data: "+cenemiOfficeDirectiveData.getIdOfficeDirectiveData() );
				Log.getInstance().trace("Medida: "+cenemiOfficeDirectiveData.getCodMedidaValor() );
				Log.getInstance().trace("Valor: "+value);
				Log.getInstance().trace("originRefId: "+originRefId[numberOfComponents]);
				numberOfComponents++;
			} else {
				Log.getInstance().trace("No se encuentra medición para la medida: " + cenemiOfficeDirectiveData.getCodMedidaValor() + " en la fecha " + SQLLanguageHelper.simpleDateToFullString (dateStart) + " y " + SQLLanguageHelper.simpleDateToFullString (dateEnd));
				// Removing the entry and stepping the index back keeps the loop on the element
				// that slides into this slot. resultConsultData then holds only entries that
				// produced a component, in the same order as components, which saveSend relies on
				// when it pairs resultConsultData.get(i) with componentsSend[i].
				resultConsultData.remove(countData);
				countData--;
			}
		}
		
		// The count equals the number of entries left in resultConsultData and the number of
		// filled slots in each array.
		return numberOfComponents;
	}
	
	
	/**
	 * @abstract				Método que crea los componentes para el interfaz de envío con el SIE
	 * @param  resultConsultData Con los datos devueltos en la consulta para cada maestro
	 * @param  cFile  			Objeto con los datos de maestro
	 * @param             header Cabecera para la interfaz
	 * @param  components  		Lista con los componentes
	 * @param  originRefId  	Lista con las referencias origen de cada componente
	 * @param  msgComponentId  	Lista con los identificadores únicos de los componentes
	 * @param  dtMeasure        Fecha a la que se calcula el valor
	 * @param  dtFecCont      	Fecha contable
	 * @param  mValues      	Mapa con la referencia origen, junto con su valor
	 * @throws JAXBException 			 		Excepción de XML al tratar el fichero de entrada
	 * @throws BusinessRuleException 			Excepción de regla de negocio
	 * @throws SQLException 	 				Excepción de Base de Datos
	 */
	public static int buildComponentsSIE (List               resultConsultData, 
					  CenemiOfficeDirectiveFile  cFile,
					  CenRqHeaderData      		header,
					  Object[] 					components,
					  String[]					originRefId,
					  String[]					msgComponentId,
					  Date          			dtMeasure,
					  Date          			dtFecCont,
					  Map      					mValues) throws JAXBException, BusinessRuleException, SQLException {

						
		com.cydenex.div.components.SIEIdeal.ObjectFactory factory = null;
		com.cydenex.div.components.SIEIdeal.ComponenteContable component = null;
		com.cydenex.div.components.SIEIdeal.Operacion oper1 = null;
		com.cydenex.div.components.SIEIdeal.DocumentoSoporte docSoporte = null;
		com.cydenex.div.components.SIEIdeal.Divisa			divisa  = null;
		com.cydenex.div.components.SIEIdeal.Cambio			cambioDiv = null;
		
		CenemiOfficeDirectiveData 	cData 	= null;
		
		CenBdiMeasureReadingsValuesData lst = null;
		
		String      strCti = null;
		String      strSecuencial = null;
		String 		impTotalCont = null;
		String      strOper = null;		
		int         iMes    = 0;
		String      strMes  = null;				
		Calendar   calAno    = null;
		
		double dbValue      = 0;
		double dbOldValue   = 0;
		double dbTotalCont  = 0;
		CenemiMaster cMaestro  = null;
		int numberOfComponents = 0;
		
		factory   = new com.cydenex.div.components.SIEIdeal.ObjectFactory();
		calAno    = Calendar.getInstance();
		calAno.setTimeInMillis(dtMeasure.getTime());
		
		//se estatablece el mes
		iMes = calAno.get(Calendar.MONTH);
		// La Clase Calendar parte el contador de meses desde 0, sin embargo, al enviar la información al sie, se le suma 1 al número del mes
		iMes = iMes + 1;
		
		if (iMes < 10){
			strMes = "0" + iMes;
		}else{
			strMes = Integer.toString(iMes); 
		}
		
		// rellenamos la estructura del tag divisa del mensaje		
		cambioDiv = factory.createCambio ();    			
		cambioDiv.setTipo("000000,000000");
		divisa  = factory.createDivisa ();
		// el importe total de la divisa es cero
		divisa.setImpTotalDiv( "+0000000000000,000");
		divisa.setCambio(cambioDiv);
		divisa.setMoneda("34");
		
		//por cada maestro recuperado en la consulta, busco los datos del dia y los cargo para enviar por la api
		for (int countData = 0; countData < resultConsultData.size(); countData++){
			cData = (CenemiOfficeDirectiveData) resultConsultData.get(countData);
			
			cMaestro = CenEmiInterfaceSIEHelper.obtainDataMaster(cFile.getProcess(), 
			                                         cFile.getSystem(), 
			                                         cFile.getConcept(), 
			                                         cData.getIdUp(), 
			                                         cFile.getCodCompanyDiv(), 
			                                         header);
			
			if (cMaestro != null){
				Log.getInstance ().trace ("Se crea un componente para el id_office_directive_data = " + cData.getIdOfficeDirectiveData());
			 
				// When no earlier fact matches this component, date and office data, the previous
				// value is 0, so the first send of a period carries the whole reading.
				dbOldValue = searchPreviousSend (null, dtMeasure, cData.getIdComponent(), new Long(cData.getIdOfficeDirectiveData()), header.getConn());
				Log.getInstance().trace("Valor antiguo = " + dbOldValue + " para id_office_directiva_data = " + cData.getIdOfficeDirectiveData() + " e id_component = " + cData.getIdComponent() + " y fecha = " + SQLLanguageHelper.simpleDateToFullString(dtMeasure));
				
				lst = getMeasurementResult (cFile, cData, dtMeasure, header);
				
				if (lst != null && !lst.getValueIsNull()){
					dbValue = lst.getValue();
					
					//si la diferencia es cero, no se envía
					dbTotalCont = dbValue - dbOldValue;
					
					impTotalCont =  getFormattedDouble(dbTotalCont);
					
					// Only an exact zero difference skips the entry. The entry is then removed
					// from the list so the indices stay aligned.
					if (dbTotalCont == new Double(0)){
						Log.getInstance().trace("La diferencia obtenida es 0. No se envía esta operación.\n" +
								"Valor: " + dbValue + " | Valor previo: " + dbOldValue + " \n" + 
								"Para la medida: " + cData.getCodMedidaValor() + " en la fecha " + SQLLanguageHelper.simpleDateToFullString(dtMeasure));
						resultConsultData.remove(countData);
						countData--;
					}else{
						strSecuencial = getClaveUnicaSIE(header);
						// formamos la ref. interna si el valor de cti es true			
						if(cFile.getCti()){
							// The internal ref joins the source system, the fixed "NG" and "UG",
							// the four-digit year of the measure date and the 25-digit sequence.
							// When cti is off it is an empty string.
							strCti = cFile.getSourceSystem() + "" + 
							"NG" + ""+
							"UG" + "" +
							calAno.get(Calendar.YEAR) + "" +
							strSecuencial;
						}else{
							strCti = "";
						}									
						// establecemos los datos del tag operación del mensaje
						strOper = cMaestro.getDesModOper();
						// The operation description is capped at 30 characters. A null description
						// passes through unchanged.
						if (strOper != null && strOper.length() > 30){
							strOper = strOper.substring(0, 30);
						}
						oper1 = factory.createOperacion ();				
						oper1.setModeloOper (cMaestro.getModOper());
						oper1.setFecOper(dtMeasure);
						oper1.setDescOper(strOper);
						oper1.setExpNecGasto(cMaestro.getEni());
						oper1.getRefInt().add(cMaestro.getRefInt1());				
						oper1.getDato().add(Integer.toString(calAno.get(Calendar.YEAR)));
						oper1.getDato().add(cFile.getNif());
						oper1.getDato().add(cMaestro.getData3());
						oper1.setImpCont(impTotalCont);
						// The origin-system ref of the operation is a fixed 40 spaces.
						oper1.setRefSistOrigOpe("                                        ");//40 blancos
	
						//dependiendo de si se ha devuelto un valor de up o ue se rellena la información de unidad presupuestaria o unidad económica
						if ((cData.getIdUp()!= null)&&(!cData.getIdUp().equals(""))&&(!cData.getIdUp().equals("NULL"))){
							oper1.setUuppDestino ("C" + cData.getIdUp());
						}else{
							oper1.setUuppDestino ("U" + cData.getIdUe());
						}	
						// se asignan además, los datos del tag documento soporte del mensaje
						docSoporte = factory.createDocumentoSoporte ();
						docSoporte.setCodigo (cMaestro.getDocSupport() + "_" + strMes);
						docSoporte.setDescHecho (cData.getDescription());
						docSoporte.setFecCont (dtFecCont);
						docSoporte.setFecValor (dtMeasure);
	
						docSoporte.setModInfor (cMaestro.getModInfor());				
						docSoporte.setDivisa (divisa);
						docSoporte.setImpTotalCont (impTotalCont);
						docSoporte.setUnidadDiv (cData.getIdMoneda());
						docSoporte.getOperacion().add (oper1);
						docSoporte.setCti(strCti);
	
						// The same absent-UP test as for the destination. Header data is added
						// only for the UE case, using the file NIF, or the shared SIE NIF when the
						// file has none.
						if ( (cData.getIdUp() == null) || (cData.getIdUp().equals("")) || (cData.getIdUp().equals("NULL") )){						
							if ((cFile.getNif() != null)&&(!cFile.getNif().equals(""))){
								docSoporte.getDatoCab().add (cFile.getNif());
							}else{
								docSoporte.getDatoCab().add (CenEmiShared.getSIENifUf());
							}
						}
	
	
						//cargo los campos de la cabecera con los datos del fichero de entrada		
						component      = factory.createComponenteContable ();
						component.setTipo (cFile.getTypeComponent());
						component.setSistema (cFile.getSourceSystem());
						component.setOpcion ("R");
						component.setUsuario (cFile.getUsuario());
						component.setEmpresa (cFile.getCodCompanyDiv());
						component.setUniOpe (cMaestro.getOperationUnit());
						component.setUuppOrigen (cFile.getUupporigen());
						component.setDocSoporte (docSoporte);
						
						//carga de resultados
						components[countData] = component;
						originRefId[countData]  = "OCEN_EM_DIV_SIE_" + strSecuencial;
						// The component carries only the difference, but the map keeps the full
						// measured value under the same origin ref. saveSend stores this full
						// value in the accounting fact and records the difference as history. For
						// example, a reading of 150.5 with 100 sent before sends 50.5 and stores
						// 150.5.
						mValues.put(originRefId[countData], new Double(dbValue));
						
						msgComponentId[countData] = searchPreviousDIVSend (dtMeasure, cData, header.getConn());
	
	
						Log.getInstance().trace("docSoporte - Codigo: " + docSoporte.getCodigo());
						Log.getInstance().trace("docSoporte - Cti: " + strCti);
						Log.getInstance().trace("docSoporte - descHecho: " + cData.getDescription());
						Log.getInstance().trace("docSoporte - impTotalCont: " + impTotalCont);
	
						Log.getInstance().trace("oper - ExprNec: " + cMaestro.getEni());
	
						Log.getInstance().trace("Fecha Contable: " + dtFecCont.toString());						
						numberOfComponents++;
					}
				}else{
					Log.getInstance().trace("No se encuentra medición para la medida: " + cData.getCodMedidaValor () + " en la fecha " + SQLLanguageHelper.simpleDateToFullString(dtMeasure));
					resultConsultData.remove(countData);
					countData--;
				}
			}else{ //Maestro nulo
				Log.getInstance().error ("No se ha obtenido información del maestro, ni de la tabla.");
				Log.getInstance().error ("Datos enviados:");
				Log.getInstance().error ("compañía: " + cFile.getCodCompanyDiv() + ", proceso: " + cFile.getProcess() + ", sistema: " + cFile.getSystem() + ", concepto: " + cFile.getConcept());
			}
		}	
		// Entries without a master are not counted, although they stay in the list.
		return numberOfComponents;
	}
	
	
	/**
	 * @abstract					Obtener el valor a enviar dependiendo de su tipo de periodo (puntual, anual, acumulado,....)
	 * @param  cenemiOfficeDirectiveFile  Objeto con los datos de maestro
	 * @param  cenemiOfficeDirectiveData  Objeto con los datos del full directive
	 * @param  dtMeasure             Fecha a la que se calcula el valor
	 * @param  header		    	Objeto de la cabecera del mensaje
	 * @throws BusinessRuleException 				Excepción de error interno
	 */
	private static CenBdiMeasureReadingsValuesData getMeasurementResult (CenemiOfficeDirectiveFile cenemiOfficeDirectiveFile,
			                                                                   CenemiOfficeDirectiveData cenemiOfficeDirectiveData,
			                                                                   Date                      dtMeasure, 
			                                                                   CenRqHeaderData  header) throws BusinessRuleException{
		CenBdiMeasureReadingsValuesData lst      = null;
		CenBdiMeasureReadingsRequestData objMeasure	= null;
		List lstMeasuresRequest			= null;
		List lstMeasuresResult 			= null;
		Timestamp                     dateStart = null;
		Timestamp  dateEnd   = null;
		Calendar   calIni    = null;
		
		objMeasure = new CenBdiMeasureReadingsRequestData();
		lstMeasuresRequest = new ArrayList();
		lstMeasuresResult = new ArrayList();


		dateStart = new Timestamp (dtMeasure.getTime());
		dateEnd = new Timestamp (dtMeasure.getTime());

		//fecha inicio
		if (!cenemiOfficeDirectiveFile.isNullCodForIni()){
			dateStart = CenEmiDateHelper.obtainDateInFormula (cenemiOfficeDirectiveFile.getCodForIni (), 
					new Timestamp (dtMeasure.getTime()), 
					header.getConn(), 
					header.getErrBundle());
		} 

		//fecha fin
		if (!cenemiOfficeDirectiveFile.isNullCodForFin()){
			dateEnd = CenEmiDateHelper.obtainDateInFormula (cenemiOfficeDirectiveFile.getCodForFin (), 
					new Timestamp (dtMeasure.getTime()), 
					header.getConn(), 
					header.getErrBundle());
		}
		
		//se desplaza la fecha de inicio un minuto
		calIni = Calendar.getInstance();
		calIni.setTimeInMillis(dateStart.getTime());
		calIni.add(Calendar.MINUTE, 1);
		dateStart = new Timestamp (calIni.getTimeInMillis());

		objMeasure.setMeasureCode(cenemiOfficeDirectiveData.getCodMedidaValor());
		objMeasure.setIniDate(dateStart);
		objMeasure.setEndDate(dateEnd);
		lstMeasuresRequest.add(objMeasure);					
		lstMeasuresResult = CenBdiMeasureReadingsHelper.getMeasurementReadings (header, (ArrayList) lstMeasuresRequest);

		// Zero readings or more than one reading both give null, and the caller treats that as no
		// measurement.
		if (lstMeasuresResult.size() == 1){
			lst = (CenBdiMeasureReadingsValuesData ) lstMeasuresResult.get(0);
		}		
		return lst;		
	}
	
	
	/**
	 * @abstract					Método que genera la clave única de los registros de Office Directive Data que sea única para un envío DIV
	 * @param header			Cabecera del mensaje
	 * @throws CenBusinessRuleException Excepción de error interno
	 */
	public static long getClaveUnicaDIV(CenRqHeaderData header) throws CenBusinessRuleException {
		String    query = "";
  		Statement st    = null;
		ResultSet rs    = null;
        long retClaveUnica = 0;
        
        try{
            // Obtenemos la clave única
            query = "SELECT CENEMI_SEQ_DIV.NEXTVAL FROM DUAL";
            st = header.getConn().createStatement ();			
			st.execute (query);
			rs = st.getResultSet ();
			// The loop keeps the last row. If no row comes back, the key stays 0.
			while (rs.next ()) {
				retClaveUnica = rs.getLong(1);
			}		
			
			st.close ();
			rs.close ();
            return retClaveUnica;
        } catch(SQLException ex){
        	Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString () + "]: Error [" + ex.toString() + "]");
            ex.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException (ex, header.getErrBundle ());
        }
	}
	
	
	/**
	 * @abstract					Método que genera la clave única de los registros de Office Directive Data que sea única para un envío SIE
	 * @param header			Cabecera del mensaje
	 * @throws CenBusinessRuleException Excepción de error interno
	 */
	public static String getClaveUnicaSIE(CenRqHeaderData header) throws CenBusinessRuleException {
		String    query = "";
  		Statement st    = null;
		ResultSet rs    = null;
        long retClaveUnica = 0;
        String       strClave = "";
        int i = 0;
        
        try{
            // Obtenemos la clave única
            query = "SELECT CENEMI_SEQ_SIE.NEXTVAL FROM DUAL";
            st = header.getConn().createStatement ();			
			st.execute (query);
			rs = st.getResultSet ();
			// If no row comes back, the key stays 0 and the result is 25 zeros.
			while (rs.next ()) {
				retClaveUnica = rs.getLong(1);
			}		
			
			// Pads the sequence value on the left with zeros to 25 characters. For example, 42
			// becomes 23 zeros followed by "42". A value that is already 25 digits or longer is
			// left as it is.
			for (i=Long.toString(retClaveUnica).length(); i<25; i++){
				strClave = strClave.concat("0");
			}

			strClave = strClave.concat(Long.toString(retClaveUnica));
			
			st.close ();
			rs.close ();
            return strClave;
        } catch(SQLException ex){
        	Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString () + "]: Error [" + ex.toString() + "]");
            ex.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException (ex, header.getErrBundle ());
        }
	}
	
	/**
	 * @abstract			      Desnormalizar el acumulado con tres parte decimales 
	 * @param dbValor         Valor acumulado
	 */
	private static String getFormattedDouble(double dbValor){
		String strValor = "0";
		DecimalFormat decForWithoutDecimals = null;
		String chSigno = null;
		double dNew = 0;
		chSigno = "+";
		
		//Redondeo del valor a 2 decimales
		dNew = Math.round(dbValor * (Math.pow (10,2))) / (Math.pow (10,2));
		
		// The sign is chosen from the unrounded value. A negative number gets no "+" because the
		// formatter writes its own "-".
		if (dbValor < 0 ){
			chSigno = "";
		}
		
		//Formateo del numero a separación por puntos entero
		decForWithoutDecimals = formatDecimals(',', '.', 3, "0000000000000.000");			
		strValor = chSigno + decForWithoutDecimals.format(dNew);
		
		return strValor;
	}
	
	/**
	 * @abstract							Formateo del numero
	 * @param charDecimalSeparator          Separador decimal decimal
	 * @param charGroupSeparator            Separador de parte entera
	 * @param intGroupSize                  Tamaño del grupo
	 * @param strMask                       Máscara
	 */
	private static DecimalFormat formatDecimals(char charDecimalSeparator,
                                                char charGroupSeparator,
                                                int  intGroupSize,
                                                String strMask){
		
		DecimalFormatSymbols simbolos = null;	
		DecimalFormat decFormateo 	= null;			
		simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(charDecimalSeparator);
		simbolos.setGroupingSeparator(charGroupSeparator);	

		decFormateo = new DecimalFormat (strMask, simbolos);
		decFormateo.setGroupingSize(intGroupSize);
		return decFormateo;
	}
	
	/**
	 * @abstract				Obtiene el último día del mes para una fecha dada	
	 * @param  cal        Fecha
	 */
	public static int lastDayOfMonth(Calendar cal){
		Calendar calNextMonth = Calendar.getInstance();
		calNextMonth.setTimeInMillis(cal.getTimeInMillis());
		
		// Moves to day 1 first, so adding a month cannot overflow from days such as the 31st. Then
		// it steps back one day. For example, any date in February of a leap year gives 29.
		calNextMonth.set (Calendar.DAY_OF_MONTH, 1);
		calNextMonth.set (Calendar.HOUR_OF_DAY, 0);
		calNextMonth.set (Calendar.MINUTE, 0);
		calNextMonth.set (Calendar.SECOND, 0);
		calNextMonth.set (Calendar.MILLISECOND, 0);
		
		calNextMonth.add (Calendar.MONTH, 1);
		calNextMonth.add (Calendar.DATE, -1);
		
		return calNextMonth.get (Calendar.DATE);
	}
	
	/**
	 * @abstract				Método que devuelve el mensaje de un hecho del DIV previo para el mismo maestro
	 * @param  dtMeasure  Fecha de medida
	 * @param  cData       Datos del full diretive
	 * @param  conn        Conexión
	 */
	public static String searchPreviousDIVSend (java.util.Date dtMeasure, CenemiOfficeDirectiveData cData, Connection conn)  throws SQLException{
		List lstResult = null;
		String                      strSearch = null;
		CenemiDivHechoContable cenemiDivHechoContable = null;
		String compContable = null;
		
		strSearch = "ID_COMPONENT LIKE '" + cData.getIdComponent() + "'" + 
					" AND FECHA = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')" +	
					" AND ID_OFFICE_DIRECTIVE_DATA = " + cData.getIdOfficeDirectiveData();		
		lstResult = CenemiDivHechoContable.search(conn, strSearch, null);
		
		// Only the first match is used. The result is null when nothing matches.
		if(lstResult != null && !lstResult.isEmpty()){
			cenemiDivHechoContable = (CenemiDivHechoContable)lstResult.get(0);			
			compContable = cenemiDivHechoContable.getComponenteContable();
		}
		
		return compContable;
	}
	
	/**
	 * @abstract				Método que devuelve el valor de un hecho previo
	 * @param  message    Mensaje
	 * @param  dtMeasure  Fecha de medida
	 * @param  idComponent        Identificador del componente
	 * @param  idOffice    Identificador de office data
	 * @param  conn        Conexión
	 */
	public static double searchPreviousSend (Message message, java.util.Date dtMeasure, String idComponent, Long idOffice, Connection conn)  throws SQLException{
		List lstResult = null;
		String                      strSearch = null;
		CenemiDivHechoContable cenemiDivHechoContable = null;
		double dbValor = 0;
		
		// There are two modes. With no office id, the first matching fact's DIV fact code is
		// copied onto message, which must then be non-null, and 0 is returned. With an office id,
		// the stored value of the first match is returned, or 0 when there is none.
		if(idOffice == null){
			strSearch = "ID_COMPONENT LIKE '" + idComponent + "'" + 
					" AND FECHA = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')";		
			lstResult = CenemiDivHechoContable.search(conn, strSearch, null);
			
			if(lstResult != null && !lstResult.isEmpty()){
				cenemiDivHechoContable = (CenemiDivHechoContable)lstResult.get(0);			
				message.setIdHecDiv(cenemiDivHechoContable.getHechoContable());
			}
		}else{
			strSearch = "ID_COMPONENT LIKE '" + idComponent + "'" + 
					" AND FECHA = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')" +	
					" AND ID_OFFICE_DIRECTIVE_DATA = " + idOffice.longValue();		
			lstResult = CenemiDivHechoContable.search(conn, strSearch, null);
			
			if(lstResult != null && !lstResult.isEmpty()){
				cenemiDivHechoContable = (CenemiDivHechoContable)lstResult.get(0);			
				dbValor = cenemiDivHechoContable.getValor();
			}
		}
		
		
		return dbValor;
	}

	/**
	 * @abstract				Método que guarda el envío y resultado de la ejecución en el DIV
	 * @param  response    Respuesta de la consulta en DIV
	 * @param  resultConsultData	Datos consulta
	 * @param  componentsSend  Componentes enviados a DIV
	 * @param  originRefId  Referencias origen
	 * @param  dtMeasure  Fecha de medida
	 * @param  object  Objeto ExecuteObject de Ocen
	 * @param  htValues  Mapa con los valores a los que hay que restar el valor. No existe htValues en caso de envío al DIV
	 * @param  boIsSie  Indica si hay que leer el envío como envío de SIE
	 */
	public static void saveSend (DIVResponse response, List resultConsultData, Object[] componentsSend, Object[] originRefId, java.util.Date dtMeasure, ExecuteObject object, Map htValues, boolean boIsSie) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		ComponenteContable compSend = null;
		ComponenteContableImpl compSieSend = null;
		ProcessedComponent objComponentReceived = null;
		CenemiDivHechoContable cHecho = null;
		Linea                        linea = null;
		String                       strValor = "";
		String                   docSoporte = "";
		String 			strResult = "";
		double                       dbValor = 0;
		double                       dbPartialValue = 0;
		Double            dbCompleteValue = null;
		CenemiOfficeDirectiveData 	cData = null;
		String                      strSearch = null;	
		List lstHecho = null;
		Map                   hCompReceive = new HashMap();
		String                idRefOri ="";
		boolean               boSendOk = true;
		
		//Se rellena una colección con los datos de la respuesta del DIV
		if (response.getComponents() != null && response.getComponents().length > 0){
			// Received components are indexed by origin ref. If a ref appears twice, the later one
			// wins.
			for (int i=0; i<response.getComponents().length; i++){
					objComponentReceived = response.getComponents()[i];
					hCompReceive.put(objComponentReceived.getIdRefOrigen(), objComponentReceived);
			}
		}
		
		//se genera el hecho contable para cada componente devuelto
		for (int i=0; i<componentsSend.length; i++){
			
			boSendOk = true;
			idRefOri = (String)originRefId[i];
			//se comprueba que se ha recibido información del componente correspondiente
			if (hCompReceive != null && hCompReceive.containsKey(idRefOri)){
				objComponentReceived = (ProcessedComponent)hCompReceive.get(idRefOri);
				dbCompleteValue = null;
				dbPartialValue = 0;
				
				if(htValues != null){
					if (htValues.containsKey(idRefOri)){
						dbCompleteValue = (Double)htValues.get(idRefOri);
					}
				}
				
				if (boIsSie){
					compSieSend = (ComponenteContableImpl)componentsSend[i];
					strValor    = compSieSend.getDocSoporte().getImpTotalCont();					
					docSoporte  = compSieSend.getDocSoporte().getCodigo();
					
					//se comprueba que efectivamente se ha enviado la operación
					strResult = objComponentReceived.getResults()[0].getContent();
					// An SIE component counts as sent only when its first result content starts
					// with "0000". Any other content, or null, leaves the fact unsaved and only
					// logs it.
					if (strResult != null && (strResult.equals("0000") || strResult.startsWith("0000") )){
						boSendOk = true;
					}else{
						boSendOk = false;
					}
				}else{
					// DIV components carry exactly one line, and its value is what gets stored.
					// docSoporte stays empty in this mode.
					compSend = (ComponenteContable)componentsSend[i];
					linea    = (Linea)compSend.getLinea().get(0);
					strValor = linea.getValor();
				}

				if (boSendOk){
					// Undoes the comma decimal separator used when the value was built, so
					// parseDouble accepts it. For example, "12,5" becomes "12.5".
					strValor = strValor.replace(',', '.');
					
					dbValor  = Double.parseDouble(strValor);


					dbPartialValue = dbValor;
					// For SIE the full value from the map replaces the sent difference, while
					// dbPartialValue keeps the difference for the history row.
					if (dbCompleteValue!=null){
						dbValor = dbCompleteValue;
					}
					
					cData = (CenemiOfficeDirectiveData)resultConsultData.get(i);

					// debemos recuperar el hecho contable con ese componente para la misma fecha
					strSearch = "ID_OFFICE_DIRECTIVE_DATA = " + cData.getIdOfficeDirectiveData() + " AND FECHA = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')";
					lstHecho = CenemiDivHechoContable.search(object.getConnection(), strSearch, "");

					if (lstHecho != null && !lstHecho.isEmpty()){						
						cHecho = updateHecho (response.getIdHecDiv(), (CenemiDivHechoContable) lstHecho.get(0), dbValor, response.getCode(), idRefOri, objComponentReceived.getIdCompMensaje(), docSoporte, object);
					} else{	// si no hay nada anterio debemos de darlo de alta					
						cHecho = insertHecho (response.getIdHecDiv(), dbValor, response.getCode(), idRefOri, objComponentReceived.getIdCompMensaje(), cData, dtMeasure, docSoporte, object);
					}

					// History is written only for SIE sends, which are the ones that pass a values
					// map.
					if (htValues != null) {
						CenEmiInterfaceSIEHelper.insertHistoric(cHecho, dbPartialValue, object);
					}
				}else{ //boSendOk
					Log.getInstance().trace ("El envío del componente ha fallado. Detalle:");
					Log.getInstance().trace ("Componente D-IV [ID_COMPONENTE_CONTABLE]: ["+
											objComponentReceived.getIdCompMensaje()+
											"Componente D-IV [ID_REF_ORIGEN]: ["+
											objComponentReceived.getIdRefOrigen()+
											"Resultado D-IV [CONTENIDO-Respuesta del sistema destino]: ["+
											strResult);
				}
			}else{
				Log.getInstance().trace ("No se ha recibido información del componente con ref. origen: " + idRefOri + " del hecho contable: " + response.getIdHecDiv());
			}
		}
		hCompReceive.clear();
	}
	
	/**
	 * @abstract				Método que actualiza el hecho contable del DIV
	 * @param  strHecDiv    código de hecho devuelto
	 * @param  cHecho  Hecho contable a actualizar con los datos que devuelve el DIV
	 * @param  dbValor  	Valor enviado al DIV
	 * @param  strStatus  Estado devuelto por el DIV
	 * @param  idRefOri  Referencia origen del componente enviado
	 * @param  idCompContable  Valor del IdComponente para el DIV
	 * @param  docSoporte  Documento soporte enviado al DIV
	 * @param  object  	    Objeto ExecuteObject de Ocen
	 */
	private static CenemiDivHechoContable updateHecho (String strHecDiv,
								   CenemiDivHechoContable cHecho,
								   double          dbValor,
								   String          strStatus,
								   String          idRefOri,
								   String          idCompContable,
								   String          docSoporte,
								   ExecuteObject   object) throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException{
		// actualizamos los datos
		cHecho.setHechoContable (strHecDiv);
		cHecho.setValor (dbValor);
		// Only status "OK" marks the fact as pending. Any other status marks it as error. The
		// update user and program are left as they were.
		if (strStatus.equals("OK")){
			cHecho.setEstado (CenEmiShared.getSieStatePending());
		}else{
			cHecho.setEstado (CenEmiShared.getSieStateError());
		}
		cHecho.setIdRefOrigen (idRefOri);
		cHecho.setUpdateDateExtended (new java.sql.Date(new java.util.Date().getTime()));
		cHecho.setComponenteContable (idCompContable);
		cHecho.setDocSoporte (docSoporte);
		cHecho.update (object.getConnection());
		Log.getInstance ().trace("Se actualiza el hecho con id: " + cHecho.getIdOfficeHechoContable());
		
		return cHecho;
	}	
	
	/**
	 * @abstract				Método que crea el hecho contable del DIV
	 * @param  strHecDiv    código de hecho devuelto
	 * @param  dbValor  	Valor enviado al DIV
	 * @param  strStatus  Estado devuelto por el DIV
	 * @param  idRefOri  Referencia origen del componente enviado
	 * @param  idCompMensaje  Valor del IdComponente del mensaje para el DIV
	 * @param  cData  	Objeto con los datos del Full Directive
	 * @param  dtMeasure  	Fecha de medida
	 * @param  docSoporte  Documento soporte enviado al DIV
	 * @param  object  	Objeto ExecuteObject de Ocen
	 */
	private static CenemiDivHechoContable insertHecho (String        strHecDiv,
								   double        dbValor,
								   String        strStatus,
								   String        idRefOri,
								   String        idCompMensaje,
								   CenemiOfficeDirectiveData   cData,
								   java.util.Date        dtMeasure,
								   String        docSoporte,
								   ExecuteObject object) throws SQLException, CenBusinessRuleException{
		CenemiDivHechoContable cHecho = null;
		
		/* creamos el hecho contable */
		cHecho = new CenemiDivHechoContable ();
		
		// The id is assigned before the fields are filled. A new fact starts with optimistic lock
		// 1 and equal creation and update dates.
		cHecho.newId (object.getConnection());
		cHecho.setIdOfficeDirectiveData (cData.getIdOfficeDirectiveData());
		cHecho.setComponenteContable (idCompMensaje);
		cHecho.setIdComponent (cData.getIdComponent());
		cHecho.setIdRefOrigen (idRefOri);
		cHecho.setFecha (new java.sql.Date(dtMeasure.getTime()));
		cHecho.setHechoContable (strHecDiv);
		cHecho.setValor (dbValor);
		// Same status rule as in updateHecho: only "OK" gives pending, anything else gives error.
		if (strStatus.equals("OK")){
			cHecho.setEstado (CenEmiShared.getSieStatePending());
		}else{
			cHecho.setEstado (CenEmiShared.getSieStateError());
		}
		
		cHecho.setDocSoporte (docSoporte);			
		cHecho.setCreateDateExtended (new java.sql.Date(new java.util.Date().getTime()));
		cHecho.setUpdateDateExtended (new java.sql.Date(new java.util.Date().getTime()));
		cHecho.setUpdateUser (Long.toString(object.getSession ().getUser ().getId()));
		// Every fact inserted here records this fixed program name.
		cHecho.setUpdateProgram (UPDATE_PROGRAM);
		cHecho.setOptimistLock (1L);
		cHecho.insert (object.getConnection());
		Log.getInstance ().trace("Se inserta el hecho con id: " + cHecho.getIdOfficeHechoContable());
		
		return cHecho;		
	}	
	
	/**
	 * @abstract Quitar los objetos de la lista que se utilizan para enviar
	 * @param  components  					Lista con los componentes
	 * @param  componentsWithNull  		Lista con los componentes enviados
	 * @param  originRefIds  				Lista con las referencias origen de cada componente
	 * @param  originRefIdsWithNull  		Lista con las referencias origen de los componentes enviados
  	 * @param  msgComponentIds  			Lista con los identificadores únicos de los componentes
	 * @param  msgComponentIdsWithNull  	Lista con los identificadores únicos de los componentes enviados
	 */
	public static void copyWithOutNull(Object[] components, Object[] componentsWithNull, String[] originRefIds, String[] originRefIdsWithNull, String[] msgComponentIds, String[] msgComponentIdsWithNull) {
		int objCont = 0;
		// ponemos los componentes no nulos delante en la lista, desplazando los nulos hacia atrás
		if((componentsWithNull != null) && (components != null)){
			for (int i = 0; componentsWithNull != null && i < componentsWithNull.length; i++) {
				// Non-null components are copied to the front in their original order, together
				// with their origin ref and message id. Slots after the last copied one keep
				// whatever they held before. The target arrays must be at least as long as the
				// number of non-null components.
				if(componentsWithNull[i] != null){
					components [objCont] = componentsWithNull[i];
					originRefIds[objCont] = originRefIdsWithNull[i];
					msgComponentIds[objCont] = msgComponentIdsWithNull[i];
					objCont++;					
				}
			}
		}
	}
	
}
