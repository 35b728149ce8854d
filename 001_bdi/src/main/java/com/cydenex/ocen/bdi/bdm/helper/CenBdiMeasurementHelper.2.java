package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenBdiMeasurementHelper {

	/**
	 * Método que inserta un array de mediciones.
	 *
	 * @param 	CenRqHeaderData header - Objeto con datos de la consulta (RprcHeader, idioma, ...)
	 * @param	ArrayList aData 
	 * @param insertMeasurementData obj con ayudas para la inserción de mediciones
	 * @return ArrayList  con el código de inserción de las mediciones
	 * @exception BusinessRuleException Se ha producido un error en la consulta
	 */
	public static ArrayList insertMeasurement(CenRqHeaderData header, ArrayList aData, CenBdiInsertMeasurementData insertMeasurementData)
	throws BusinessRuleException {
		Log logInstance=Log.getInstance();
		ResourceBundle bundle = null;
		ResourceBundle recBundle = null;
		boolean bIsCounterType=false;
		boolean bIsStringType=false;
		String szLogCommit="";
		StringBuffer sbLog=new StringBuffer(100);
		ArrayList lstResult=new ArrayList();
		boolean bIns=false;
		boolean bRechazadaErr=false;
		boolean bBloqueadaErr=false;
		boolean bRechazadaCVErr=false;
		boolean bFueraVigenciaErr=false;
		boolean bCounterFormatErr=false;
		boolean bFutureDateErr=false;
		boolean bCVNoExistErr=false;
		CenBdiMeasureReadingsValuesData measurementData=null;
		CenBdiInsertMeasurementResultData insertMeasurementReturnData;
		// A null options object is replaced by defaults, so every option read below comes from a
		// non-null instance.
		if(insertMeasurementData==null)
			insertMeasurementData=new CenBdiInsertMeasurementData();
		boolean bOnLine=insertMeasurementData.getOnLine();
		boolean bPendingCalc=insertMeasurementData.getPendingCalc();
		boolean bCalcAtEnd=insertMeasurementData.getCalcAtEnd();
		boolean bForceCalc=insertMeasurementData.getForceCalc();
		int iTypePending=insertMeasurementData.getTypePending();
		long lModificaFlag=insertMeasurementData.getModificaFlag();
		long lFlagPI=insertMeasurementData.getFlagPI();
		String szSequencePte=insertMeasurementData.getSequencePte();
		boolean bDoCommits=insertMeasurementData.getDoCommits();
		long lNumberOfInsertionsToCommit=insertMeasurementData.getNumberOfInsertionsToCommit();
		int iStoreInHistoric=insertMeasurementData.getStoreInHistoric();
		boolean bAllowNullValueInsertions=insertMeasurementData.getAllowNullValueInsertions();
		boolean bAllowFutureDate=insertMeasurementData.getAllowFutureDate();
		boolean bIgnoreBlockades=insertMeasurementData.getIgnoreBlockades();
		boolean bCheckCV=insertMeasurementData.getCheckCV();
		boolean bCheckCVExist=insertMeasurementData.getCheckCVExist();
		boolean bCheckVigencia=insertMeasurementData.getCheckVigencia();
		boolean bCheckCounterFormat=insertMeasurementData.getCheckCounterFormat();
		boolean bContinueIfError=insertMeasurementData.getContinueIfError();
		boolean bCheckChangeHourWinter=insertMeasurementData.getCheckChangeHourWinter();
		long lMinPeriod= 0;
		long lMaxPeriod= 0;
		int iComma= 0;
		// Rango de periodos "min,max" para los que se aplica el cambio de hora de invierno
		if (bCheckChangeHourWinter) {
			String strPeriods= CenBdiShared.getPeriodValidCheckHourWinter();
			if (strPeriods != null && !strPeriods.equals("")) {
				iComma= strPeriods.indexOf(',');
				// Both bounds are parsed only when a comma follows a non-empty first part; "3,5"
				// gives 3 and 5. With no comma or a leading comma both stay 0, and the check
				// further down also requires iComma > 0, which disables winter handling. A part
				// that fails to parse becomes 0 and the other is still read.
				if (iComma > 0) {
					try {
						lMinPeriod= Long.valueOf(strPeriods.substring(0, iComma)).longValue();
					} catch(NumberFormatException nfe) {
						lMinPeriod= 0;
					}
					try {
						lMaxPeriod= Long.valueOf(strPeriods.substring(iComma+1, strPeriods.length())).longValue();
					} catch(NumberFormatException nfe) {
						lMaxPeriod= 0;
					}
				}
			}
		}
		sbLog.append("Options: ");
		sbLog.append(insertMeasurementData.toString());
		String szIdProperty=null;
		szIdProperty=CenBdiShared.getCteValueWithOutException("BDM_property_measurement_not_insert");
		logInstance = Log.getInstance();
		recBundle = header.getErrBundle();
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode()));
		header.setErrBundle(bundle);
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdmMedicionCadena pCenbdmMedCadena = null;
		CenbdmMedicionC pCenbdmMedicionC= null;
		CenbdmMedicionS pCenbdmMedicionS= null;
		long lNumberOfInsertions=0;
		long lCodPartMesAgr=0;
		boolean bValueChanged=false;
		boolean bValueOrFlagChanged=false;
		String gesCal="";
		Long lFlag=null;
		String szSequencePteCalcAtEnd=null;
		Hashtable htNBData=new Hashtable(0);
		ArrayList aNBData=null;
		Hashtable htCalcInterval=null;
		Hashtable htValCodes=null;
		HashMap mapCounterFormats=new HashMap();
		// Taken once, so every item in the batch is checked for a future date against the moment
		// the call started.
		Date dtNow=new Date(System.currentTimeMillis());
		long lMinNumRegsToAgrupateCalc=0;
		lMinNumRegsToAgrupateCalc=CenBdiShared.getBdmMinNumRegsToAgrupateCalc();
		sbLog.append("[MinNumRegsToAgrupateCalc:");
		sbLog.append(lMinNumRegsToAgrupateCalc);
		// A sequence passed in by the caller is reused. Otherwise one is generated only when
		// calculation runs at the end or the call is offline, so an online immediate calculation
		// gets a null sequence.
		if(bPendingCalc) {
			if(szSequencePte!=null)
				szSequencePteCalcAtEnd=szSequencePte;
			else if(bCalcAtEnd || !bOnLine)
				szSequencePteCalcAtEnd=CenBdiBeDoneCalculationData.generateSequencePte(header);
		}
		sbLog.append("][SequencePteCalAtEnd:");
		sbLog.append(szSequencePteCalcAtEnd);
		sbLog.append(']');
		logInstance.detail(sbLog.toString());

		trazasLocalizarErrorAniosExtranos(header, aData,bAllowFutureDate);

		setMeasurePersistenceObjects(header,aData);
		convertToServerDate(header,aData,insertMeasurementData);

		Map mapDesv = null;
		// The deviation map stays null unless the shared setting enables it, and it is passed as
		// is to setPendingCalculate.
		if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()) {
			mapDesv = new Hashtable();
		}

		// Obtenemos los intervalos
		if(bPendingCalc && bCalcAtEnd)
			htCalcInterval=getCalcIntervals(header,iTypePending,aData);

		if(bCheckCVExist)
			htValCodes=CenBdmPropertiesValCodesShared.getValidationCodes(header);

		// Obtenemos las mediciones que no están bloqueadas
		if(bIgnoreBlockades)
			aNBData=aData;
		else{
			// Only non-blocked items go through validationMeasurement, but the loop below walks
			// the full aData so blocked items still get a result marked Bloqueada.
			htNBData=getNotBlockedMeasurements(aData,header);
			aNBData=new ArrayList();
			for(Iterator it=aData.iterator();it.hasNext();){
				measurementData=(CenBdiMeasureReadingsValuesData)it.next();
				if(htNBData.get(getMeasurementHashCode(measurementData))!=null)
					aNBData.add(measurementData);
			}
		}

		validationMeasurement(aNBData, header);

		for(int t=0;t<aData.size();++t){
			try{
				bIns=false;
				bBloqueadaErr=false;
				bRechazadaErr=false;
				bCounterFormatErr=false;
				bFueraVigenciaErr=false;
				bFutureDateErr=false;
				bCVNoExistErr=false;
				bRechazadaCVErr=false;
				bValueChanged=false;
				bValueOrFlagChanged=false;
				measurementData=(CenBdiMeasureReadingsValuesData)aData.get(t);
				insertMeasurementReturnData=new CenBdiInsertMeasurementResultData();

				// When blockades are ignored, htNBData is the empty table created above, and the
				// first operand keeps it from being consulted.
				if(!bIgnoreBlockades && htNBData.get(getMeasurementHashCode(measurementData))==null){
					bBloqueadaErr=true;
					insertMeasurementReturnData.setBloqueada(bBloqueadaErr);
				}else{
					if(measurementData.getMeasureCodeIsNull()){
						Object[] msg={"El codigo de medida"};
						throw new CenBusinessRuleException(100,
								"ConceptIsEmptyInRequestXML",
								((CenBdiResourceBundle)bundle).getString("ConceptIsEmptyInRequestXML",msg));
					}
					// Reuses the persistence object attached by setMeasurePersistenceObjects and
					// falls back to reading it by code.
					if (!measurementData.getMeasurePersistenceObjectIsNull())
						pCenbdmMedidas = measurementData.getMeasurePersistenceObject();
					else
						pCenbdmMedidas=CenbdmMedidas.read(header.getConn(),measurementData.getMeasureCode());
					if(pCenbdmMedidas==null){
						Object[] msg={"Codigo de medida: "+measurementData.getMeasureCode()};
						throw new BusinessRuleException(100L,
								"RegisterNotFound",
								((CenBdiResourceBundle)bundle).getString("RegisterNotFound",msg));
					}
					lCodPartMesAgr=getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),measurementData.getMeasureDate());
					gesCal=pCenbdmMedidas.getGestionCalendario();
					bIsCounterType=pCenbdmMedidas.getCodTipoValor()==Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header,11L));
					bIsStringType=pCenbdmMedidas.getCodTipoValor()==Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header,11553L));
					if(bIsCounterType){
						// A counter measurement needs at least one of value or reading.
						if(measurementData.getValueIsNull() && measurementData.getReadingIsNull()){
							Object[] msg={"Valor/Lectura"};
							throw new CenBusinessRuleException(100,
									"ConceptIsEmptyInRequestXML",
									((CenBdiResourceBundle)bundle).getString("ConceptIsEmptyInRequestXML",msg));
						}
						if(bCheckCounterFormat){
							bCounterFormatErr=!checkCounterFormat(header,mapCounterFormats,pCenbdmMedidas,measurementData);
							insertMeasurementReturnData.setCounterFormat(bCounterFormatErr);
						}
					}else if(bIsStringType){
						if(!measurementData.getValueIsNull()){
							throw new CenBusinessRuleException(100,
									"MeasurementStringWithNumericValue",
									((CenBdiResourceBundle)bundle).getString("MeasurementStringWithNumericValue"));
						}
					}else if(measurementData.getValueIsNull() && !bAllowNullValueInsertions){
						Object[] msg={"Valor"};
						throw new CenBusinessRuleException(100,
								"ConceptIsEmptyInRequestXML",
								((CenBdiResourceBundle)bundle).getString("ConceptIsEmptyInRequestXML",msg));
					}
					if(bCheckVigencia){
						bFueraVigenciaErr=!checkRangoVigencia(
								pCenbdmMedidas.getFechaIniVigencia(),
								pCenbdmMedidas.getFechaFinVigencia(),
								new Date(measurementData.getMeasureDate().getTime()));
						insertMeasurementReturnData.setFueraVigencia(bFueraVigenciaErr);
					}
					if(!bAllowFutureDate){
						bFutureDateErr=measurementData.getMeasureDate().after(dtNow);
						insertMeasurementReturnData.setFutureDate(bFutureDateErr);
					}
					// A flag that is not numeric fails in the Long constructor and counts as a
					// missing validation code. htValCodes is only loaded when bCheckCVExist is
					// true.
					if(bCheckCVExist && !measurementData.getFlagPiIsNull()){
						try{
							bCVNoExistErr=!htValCodes.containsKey(new Long(measurementData.getFlagPi()));
						}catch(NumberFormatException e){
							bCVNoExistErr=true;
						}
						insertMeasurementReturnData.setCVNoExist(bCVNoExistErr);
					}
					// Only an explicit FlagOK of 0 rejects; a null or any other value accepts.
					if(!measurementData.getFlagOKIsNull() && measurementData.getFlagOK()==0l){
						bRechazadaErr=true;
						insertMeasurementReturnData.setRechazada(bRechazadaErr);
					}else{
						bRechazadaErr=false;
						insertMeasurementReturnData.setRechazada(bRechazadaErr);
					}
					// Any of these errors skips the write, but the item still reaches the commit
					// check and gets a result entry.
					if(!bRechazadaErr && !bFueraVigenciaErr && !bFutureDateErr && !bCounterFormatErr && !bCVNoExistErr){
						if(bIsStringType){
							pCenbdmMedCadena = CenbdmMedicionCadena.read(header.getConn(),
									lCodPartMesAgr,
									measurementData.getMeasureCode(),
									new Timestamp(measurementData.getMeasureDate().getTime()),
									measurementData.getCalendarDespl());
							// When the measure has "N" in TieneMediciones, a new row is inserted
							// even if one already exists for this key.
							if (pCenbdmMedCadena==null || pCenbdmMedidas.getTieneMediciones().equals("N")) {
								bValueChanged=true;
								bValueOrFlagChanged=true;
								bIns = insertCad(header, pCenbdmMedidas, measurementData, lCodPartMesAgr, lModificaFlag, lFlagPI);
								insertMeasurementReturnData.setInsertada(bIns);
							}else{
								if(!String_helper.nullToEmpty(pCenbdmMedCadena.getValor()).equals(String_helper.nullToEmpty(measurementData.getDescValueEnum()))){
									bValueChanged=true;
									bValueOrFlagChanged=true;
								}
								// The flag is compared only when the value is unchanged. A
								// non-numeric flag makes parseLong throw, which lands in the
								// generic Exception handler.
								if(!bValueOrFlagChanged && !measurementData.getFlagPiIsNull()
										&& !measurementData.getFlagPi().equals("")
										&& pCenbdmMedCadena.getFlag()!=Long.parseLong(measurementData.getFlagPi()))
									bValueOrFlagChanged=true;
								// On a CV rejection the stored flag is copied into the caller's
								// measurement object, so the request data is changed in place.
								if(bCheckCV && !pCenbdmMedCadena.isNullFlag()){
									lFlag=new Long(pCenbdmMedCadena.getFlag());
									bRechazadaCVErr=checkMeasurementCV(new Long(pCenbdmMedidas.getCodTipoMedida()),lFlag,szIdProperty);
									if(bRechazadaCVErr)
										measurementData.setFlagPi(lFlag.toString());
								}
								insertMeasurementReturnData.setRechazadaCV(bRechazadaCVErr);
								if(!bRechazadaCVErr){
									bIns=updateCad( header, pCenbdmMedidas, pCenbdmMedCadena, measurementData, lModificaFlag, lFlagPI );
									insertMeasurementReturnData.setInsertada(bIns);
								}
							}
						}else{
							if (gesCal==null || gesCal.equals("")) {
								Object[] msg={"La gestion de calendario es nula"};
								throw new CenBusinessRuleException(100,
										"RegisterNotFound",
										((CenBdiResourceBundle)bundle).getString("RegisterNotFound",msg));
							}
							if (gesCal.equals("S")) {
								pCenbdmMedicionC = CenbdmMedicionC.read(header.getConn(),
										lCodPartMesAgr,
										measurementData.getMeasureCode(),
										new Date(measurementData.getMeasureDate().getTime()),
										measurementData.getCalendarDespl());
								if (pCenbdmMedicionC==null || pCenbdmMedidas.getTieneMediciones().equals("N")) {
									bValueChanged=true;
									bValueOrFlagChanged=true;
									bIns=insertC(header, pCenbdmMedidas, measurementData, lCodPartMesAgr, bIsCounterType, lModificaFlag, lFlagPI );
									insertMeasurementReturnData.setInsertada(bIns);
								}else{
									if(pCenbdmMedicionC.getValor()!=measurementData.getValue()){
										bValueChanged=true;
										bValueOrFlagChanged=true;
									}
									if(!bValueOrFlagChanged && !measurementData.getFlagPiIsNull()
											&& !measurementData.getFlagPi().equals("")
											&& pCenbdmMedicionC.getFlag()!=Long.parseLong(measurementData.getFlagPi()))
										bValueOrFlagChanged=true;
									if(bCheckCV && !pCenbdmMedicionC.isNullFlag()){
										lFlag=new Long(pCenbdmMedicionC.getFlag());
										bRechazadaCVErr=checkMeasurementCV(new Long(pCenbdmMedidas.getCodTipoMedida()),lFlag,szIdProperty);
										if(bRechazadaCVErr)
											measurementData.setFlagPi(lFlag.toString());
									}
									insertMeasurementReturnData.setRechazadaCV(bRechazadaCVErr);
									if(!bRechazadaCVErr){
										// History modes: 1 always, 2 only on a value change, 3 on
										// a value or flag change; any other value never writes
										// history. The history row is written from the stored row
										// before updateC is called.
										if (	(iStoreInHistoric==1) ||
												(iStoreInHistoric==2 && bValueChanged) ||
												(iStoreInHistoric==3 && bValueOrFlagChanged)
												)
											insertCHis(header, pCenbdmMedicionC, measurementData, lCodPartMesAgr, lModificaFlag, lFlagPI );
										bIns=updateC(header, pCenbdmMedidas, pCenbdmMedicionC, measurementData, bIsCounterType, lModificaFlag, lFlagPI );
										insertMeasurementReturnData.setInsertada(bIns);
									}
								}
								// Winter-hour handling applies only to calendar-managed ("S")
								// measures after a successful write, and only when the period lies
								// within the configured inclusive range.
								if (bCheckChangeHourWinter && bIns && iComma > 0 &&
									pCenbdmMedidas.getCodPeriodo() >= lMinPeriod && pCenbdmMedidas.getCodPeriodo() <= lMaxPeriod) {
									insertMeasurementGestCalendWinter(header, pCenbdmMedidas, measurementData, 
										bIsCounterType, lModificaFlag, lFlagPI, lCodPartMesAgr);
								}
							}else if (gesCal.equals("N")) {
								pCenbdmMedicionS = CenbdmMedicionS.read(header.getConn(),
										lCodPartMesAgr,
										measurementData.getMeasureCode(),
										new Date(measurementData.getMeasureDate().getTime()));
								if (pCenbdmMedicionS==null || pCenbdmMedidas.getTieneMediciones().equals("N")) {
									bValueChanged=true;
									bValueOrFlagChanged=true;
									bIns=insertS(header, pCenbdmMedidas, measurementData, lCodPartMesAgr, bIsCounterType, lModificaFlag, lFlagPI );
									insertMeasurementReturnData.setInsertada(bIns);
								}else{
									if(pCenbdmMedicionS.getValor()!=measurementData.getValue()){
										bValueChanged=true;
										bValueOrFlagChanged=true;
									}
									if(!bValueOrFlagChanged && !measurementData.getFlagPiIsNull()
											&& !measurementData.getFlagPi().equals("")
											&& pCenbdmMedicionS.getFlag()!=Long.parseLong(measurementData.getFlagPi()))
										bValueOrFlagChanged=true;
									if(bCheckCV && !pCenbdmMedicionS.isNullFlag()){
										lFlag=new Long(pCenbdmMedicionS.getFlag());
										bRechazadaCVErr=checkMeasurementCV(new Long(pCenbdmMedidas.getCodTipoMedida()),lFlag,szIdProperty);
										if(bRechazadaCVErr)
											measurementData.setFlagPi(lFlag.toString());
									}
									insertMeasurementReturnData.setRechazadaCV(bRechazadaCVErr);
									if(!bRechazadaCVErr){
										if (	(iStoreInHistoric==1) ||
												(iStoreInHistoric==2 && bValueChanged) ||
												(iStoreInHistoric==3 && bValueOrFlagChanged)
												)
											insertSHis(header, pCenbdmMedicionS, measurementData, lCodPartMesAgr, lModificaFlag, lFlagPI );
										bIns=updateS( header, pCenbdmMedidas, pCenbdmMedicionS, measurementData, bIsCounterType, lModificaFlag, lFlagPI );
										insertMeasurementReturnData.setInsertada(bIns);
									}
								}
							}
						}
					}
					if(bIns)
						++lNumberOfInsertions;
					// A zero threshold disables commits. With a threshold of 3 and 7 items all
					// inserted, commits happen after items 3, 6 and 7, and the counter resets each
					// time. Items that end up blocked never reach this check.
					if(bDoCommits && lNumberOfInsertionsToCommit!=0 &&
							(lNumberOfInsertions>=lNumberOfInsertionsToCommit || t+1==aData.size())){
						header.getConn().commit();
						szLogCommit=" commit";
						lNumberOfInsertions=0;
					}else
						szLogCommit="";
					if(bIns){
						// Called once per written item when the shared switch is on, after any
						// commit for that item.
						Boolean booFlagActive= new Boolean(CenBdiShared.getCMBActivateInterfaz54Enel());
						if(booFlagActive)
							callInterfaceTibcoGeode54(header, pCenbdmMedidas,measurementData.getMeasureDate());
					}
					// Pending calculation is recorded only for non-string measures that were
					// written and either changed or forced.
					if(bPendingCalc && bIns && (bValueOrFlagChanged || bForceCalc) && !bIsStringType)
						setPendingCalculate(
								header,
								pCenbdmMedidas,
								measurementData,
								insertMeasurementData,
								htCalcInterval,
								szSequencePteCalcAtEnd,
								lMinNumRegsToAgrupateCalc,
								mapDesv
								);
				}
				// The label follows this priority, so an item with several errors is logged under
				// the first that matches. If nothing matched, the text reads "null".
				String szLog=null;
				if(bIns)
					szLog="Insertada";
				else if(bBloqueadaErr)
					szLog="Bloqueada";
				else if(bCounterFormatErr)
					szLog="FormatoContador";
				else if(bFueraVigenciaErr)
					szLog="FueraVigencia";
				else if(bFutureDateErr)
					szLog="Futura";
				else if(bCVNoExistErr)
					szLog="CVNoExist";
				else if(bRechazadaErr)
					szLog="Rechazada";
				else if(bRechazadaCVErr)
					szLog="RechazadaCV";
				logInstance.detail("Medicion "+szLog+": "+measurementData+szLogCommit);
				lstResult.add(insertMeasurementReturnData);
			} catch (GcgcCorruptedRegisterException gs) {
				if(!bContinueIfError){
					Object[] errorArg = {gs.toString()};
					throw Exception_helper.convertToCenBusinessRuleException(gs,
							-100,
							"ErrorWhileOperatingDatabase",
							((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errorArg));
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", gs),true);
			} catch (SQLException gs) {
				if(!bContinueIfError){
					Object[] errorArg = {gs.toString()};
					throw Exception_helper.convertToCenBusinessRuleException(gs,
							-100,
							"ErrorWhileOperatingDatabase",
							((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errorArg));
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", gs),true);
			} catch(BusinessRuleException e){
				if(!bContinueIfError){
					throw e;
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", e),true);
			} catch(Exception e){
				if(!bContinueIfError){
					throw Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						"ErrorWhileExecutingMethod",
						bundle.getString("ErrorWhileExecutingMethod"));
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", e),true);
			}
		}
		// The end-of-batch calculation runs only online. Offline calls leave the work pending
		// under the generated sequence.
		if(bPendingCalc && bOnLine && bCalcAtEnd) {
			calculate(header,szSequencePteCalcAtEnd,insertMeasurementData);
		}
		// The caller's error bundle is restored only on a normal return, and only if it was
		// non-null; otherwise the header keeps the bundle set above.
		if(recBundle!=null)
			header.setErrBundle(recBundle);
		return lstResult;
	}
}
