package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupDinamicoNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupDinamicoNERequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibExt15PVNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapMeeteringNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapPVMCNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibExt15PVNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapMeeteringNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapPVMCNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmAnagraficaNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatAdmNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmModifAdmNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmAnagraficaNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatAdmNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmModifAdmNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaElemFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixFechaPorData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaPlanData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaSesionData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaSesionFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibIppPianoGiornalieroRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibIppPianoGiornalieroRequest.IppPianoGiornaliero;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosFechaHoraVariacionData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosPlanFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupVariazioniPianoData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupAnagraficaUPNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupVariazioniPianoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupAnagraficaUPNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupVariazioniPianoRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatPerfilAddNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCreaAdmRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetNewNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCreaAdmRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetNewNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidNewNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidUpdateNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetDegeAddRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetUpdateNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidNewNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidUpdateNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetDegeAddRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetUpdateNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeAssocGrupCombNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioAnagraficaNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioConsumoNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidDegeAddRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeAssocGrupCombNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioAnagraficaNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioConsumoNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidDegeAddRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheListNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoListGrupData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeDatiRettificheNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanConNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanDatProdRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeNotificaBloccoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeDatiRettificheNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanConNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanDatProdRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeNotificaBloccoRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6Data;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayCheckListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6NEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaModS6RequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayNoteNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayReportS6NERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaModS6Request;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayNoteNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayReportS6NERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIListMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasuresListData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPIMeasurementAutoNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaMeasureRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPIMeasurementAutoNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaMeasureRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringFechaHoraData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCFechaHoraData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupDinamicoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapMeeteringRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapPVMCRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupDinamicoRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapMeeteringRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapPVMCRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVFechaHoraData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaRelaData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibExt15PVRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmAnagraficaRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibExt15PVRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmAnagraficaRequest;
import java.util.List;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmCatData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmGrupoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmTipoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibIppPianoGiornalieroNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatAdmRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmModifAdmRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibIppPianoGiornalieroNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatAdmRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmModifAdmRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPAsetoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilCatAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilGrupoAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupAnagraficaUPRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatPerfilAddRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCreaAdmNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupAnagraficaUPRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCreaAdmNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidNewRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetNewRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetUpdateRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidNewRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetNewRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetUpdateRequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaCodComData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioAnagraficaRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidDegeAddNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidUpdateRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetDegeAddNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioAnagraficaRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidDegeAddNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidUpdateRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetDegeAddNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombClassData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConClasComData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeAssocGrupCombRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeDatiRettificheRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanConRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanDatProdNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeAssocGrupCombRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeDatiRettificheRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanConRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanDatProdNERequest;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiClassCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6NEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayCheckValueListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioConsumoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaModS6NERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayReportS6RequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioConsumoRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaModS6NERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayReportS6Request;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIListMeasurementAutoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayMeasurementData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPIMeasurementAutoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaMeasureNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayMeasurementRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayNoteRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPIMeasurementAutoRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaMeasureNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayMeasurementRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayNoteRequest;

/**
 * This service receives every TIBCO publish or subscribe call, opens one BDI connection with
 * autocommit off, and routes the call by method name to one handler. It always returns the
 * connection to the pool.
 */
public class CenIntTibcoPublish implements Service
{
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";	
    private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

    /**
     * Execute a service.
     *
     * @param request - request
     * @return result
     * @exception - isf.servlets.BusinessRuleException
     */
    public Result execute(Request request) throws BusinessRuleException
    {
        // These start as null so the catch and finally blocks can test what was set before a
        // failure.
        Language language=null;
        Country country=null;
        Method method=null;
        String methodName=null;
        Pool dbPool=null;
        Connection conn = null;
        String db=null;
        Result rs=null;
        Log logInstance=null;
        ResourceBundle errorBundle=null;

        try {
        
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,new Locale(language.getLanguageCode(),country.getCountryCode()));
            logInstance = Log.getInstance();

            //Establecemos la conexión a la BBDD de BDI
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            dbPool = Pool.getInstance();
            // The owner name passed here must match the one given to freeConnection in the finally
            // block.
            conn = dbPool.getConnection(db, this.getClass().getName());

            //Establecemos el autocommit a false
            try
            {
                // With autocommit off, a handler's database work becomes permanent only through
                // its own explicit commit.
                conn.setAutoCommit(false);
            }
            catch (java.sql.SQLException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + exc.toString() + "]");                
                // The casts to CenBdiResourceBundle here and below rely on getBundle returning
                // that class for every language and country it is asked for.
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)),exc.toString());
            }

            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: INICIO FUNCION - Método llamado :["+methodName+"]");

            // compareTo(...) == 0 is an exact, case-sensitive match. The NE suffix does not decide
            // publish versus subscribe: for example, CenIntIppPianoGiornaliero goes to a publish
            // handler but CenIntIppPianoGiornalieroNE goes to a subscribe handler. Each name maps
            // only as listed.
            if (methodName.compareTo("CenIntRupDinamicoNE") == 0)
            {
                rs=publishRupDinamicoNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapMeeteringNE") == 0)
            {
                rs=publishSirapMeeteringNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapPVMCNE") == 0)
            {
                rs=publishSirapPVMCNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntExt15PVNE") == 0)
            {
                rs=publishExt15PVNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmAnagraficaNE") == 0)
            {
                rs=publishSapPmAnagraficaNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmModifAdmNE") == 0)
            {
                rs=publishSapPmModifAdmNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCatAdmNE") == 0)
            {
                rs=publishSapPmCatAdmNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntIppPianoGiornaliero") == 0)
            {
                rs=publishIppPianoGiornaliero(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupPianoGiorDeca") == 0)
            {
                rs=publishRupPianoGiorDeca(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupVariazioniPiano") == 0)
            {
                rs=publishRupVariazioniPiano(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCreaAdm") == 0)
            {
                rs=publishSapPmCreaAdm(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntRupAnagraficaUPNE") == 0)
            {
                rs=publishRupAnagraficaUPNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmCatPerfilNE") == 0)
            {
                rs=publishSapPmCatPerfil(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetNewNE") == 0)
            {
                rs=publishSapPsIpNetNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetUpdateNE") == 0)
            {
                rs=publishSapPsIpNetUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidNewNE") == 0)
            {
                rs=publishSapPmOdmPmidNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidUpdateNE") == 0)
            {
                 rs=publishSapPmOdmPmidUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetDegeAdd") == 0)
            {
                rs=publishSapPsIpNetDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidDegeAdd") == 0)
            {
                rs=publishSapPmOdmPmidDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntGeodeInvioAnagraficaNE") == 0)
            {
                rs=publishGeodeInvioAnagraficaNE(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenIntGeodeAssocGrupCombNE") == 0)
            {
                rs=publishGeodeAssocGrupCombNE(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeInvioConsumoNE") == 0)
            {
                rs=publishGeodeInvioConsumoNE(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeModCanDat") == 0)
            {
                rs=publishGeodeModCanDat(conn, errorBundle, request);
            }	
			else if (methodName.compareTo("CenIntGeodeNotificaBlocco") == 0)
            {
                rs=publishGeodeNotificaBlocco(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenIntGeodeModCanConNE") == 0)
            {
                rs=publishGeodeModCanConNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntGeodeDatiRettificheNE") == 0)
            {
                rs=publishGeodeDatiRettificheNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenTibPwayAnagraficaModS6") == 0)
            {
                rs=publishPwayAnagraficaModS6(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayReportS6NE") == 0)
            {
                rs=publishPwayReportS6NE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayNoteNE") == 0)
            {
                rs=publishPwayNoteNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayAnagraficaMeasure") == 0)
            {
                rs=publishPwayAnagraficaMeasure(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPIMeasurementAutoNE") == 0)
            {
                rs=publishPIMeasurementAutoNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupDinamico") == 0)
            {
                rs=subscribeRupDinamico(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapMeetering") == 0)
            {
                rs=subscribeSirapMeetering(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapPVMC") == 0)
            {
                rs=subscribeSirapPVMC(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntExt15PV") == 0)
            {
                rs=subscribeExt15PV(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmAnagrafica") == 0)
            {
                rs=subscribeSapPmAnagrafica(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmModifAdm") == 0)
            {
                rs=subscribeSapPmModifAdm(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCatAdm") == 0)
            {
                rs=subscribeSapPmCatAdm(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntIppPianoGiornalieroNE") == 0)
            {
                rs=subscribePianoGiornaliero(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupPianoGiorDecaNE") == 0)
            {
                rs=subscribeRupPianoGiorDeca(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupVariazioniPianoNE") == 0)
            {
                rs=subscribeRupVariazioniPiano(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCreaAdmNE") == 0)
            {
                rs=subscribeSapPmCreaAdm(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntRupAnagraficaUP") == 0)
            {
                rs=subscribeRupAnagraficaUP(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmCatPerfil") == 0)
            {
                rs=subscribeSapPmCatPerfil(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetNew") == 0)
            {
                rs=subscribeSapPsIpNetNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetUpdate") == 0)
            {
                rs=subscribeSapPsIpNetUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidNew") == 0)
            {
                rs=subscribeSapPmOdmPmidNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidUpdate") == 0)
            {
                 rs=subscribeSapPmOdmPmidUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetDegeAddNE") == 0)
            {
                rs=subscribeSapPsIpNetDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidDegeAddNE") == 0)
            {
                rs=subscribeSapPmOdmPmidDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntGeodeInvioAnagrafica") == 0)
            {
                rs=subscribeGeodeInvioAnagrafica(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenIntGeodeAssocGrupComb") == 0)
            {
                rs=subscribeGeodeAssocGrupComb(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeInvioConsumo") == 0)
            {
                rs=subscribeGeodeInvioConsumo(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeModCanDatNE") == 0)
            {
                rs=subscribeGeodeModCanDat(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeModCanCon") == 0)
            {
                rs=subscribeGeodeModCanCon(conn, errorBundle, request);
            }				
			else if (methodName.compareTo("CenIntGeodeDatiRettifiche") == 0)
            {
                rs=subscribeGeodeDatiRettifiche(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenTibPwayAnagraficaModS6NE") == 0)
            {
                rs=subscribePwayAnagraficaModS6(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayReportS6") == 0)
            {
                rs=subscribePwayReportS6(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayNote") == 0)
            {
                rs=subscribePwayNote(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayAnagraficaMeasureNE") == 0)
            {
                rs=subscribePwayAnagraficaMeasure(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayMeasurement") == 0)
            {
                rs=subscribePwayMeasurement(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPIMeasurementAuto") == 0)
            {
                rs=subscribePIMeasurementAuto(conn, errorBundle, request);
            }
            else
            {
                // These are the two message arguments, in order: the unmatched method name, then
                // this service's name.
                Object[] errores=new String[2];

                errores[0]=(Object) methodName;
                errores[1]=(Object) "CenIntTibcoPublish";

                //No se reconoce el método introducido
                throw new BusinessRuleException((((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD,errores)),100);
            }

            //Fijamos el método devuelto
            rs.setMethod(method);
            rs.setUser(request.getUser());            
        }
        catch (BusinessRuleException exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error en la lógica de negocio: [" + Exception_helper.getStackTrace(exc) + "]");
            throw exc;
        }
        catch (InvalidRequest exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + Exception_helper.getStackTrace(exc) + "]");               
            throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT)),exc.toString());
        }
        catch (InvalidResult exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + Exception_helper.getStackTrace(exc) + "]");                           
            throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT)),exc.toString());
        }
        catch (Exception exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + Exception_helper.getStackTrace(exc) + "]");                           
            throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD)),exc.toString());
        }
        finally
        {
            if (conn != null)
            {
                //Liberamos la conexión a la BBDD de BDI
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }
        // This point is reached only on success, so failed calls log an error but no FIN FUNCION
        // line.
        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");

        return rs;
    }
	
	/**
	 * This handles CenIntRupDinamicoNE. It copies the request into a CenTibRupDinamicoNEData, runs
	 * interface TIBPINT012 with it as argument DINAMIC_NE, then commits. The returned result
	 * carries only the user.
	 */
	private ResultDOMImpl publishRupDinamicoNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
    {
        ResultDOMImpl result = null;
        CenTibRupDinamicoNERequestDOMImpl rq = null;
        ICenTibRupDinamicoNERequest.RupDinamicoNE rqRupDinamicoNE = null;
		ICenTibRupDinamicoNERequest.RupDinamicoNE.ListaValores rqRupDinamicoNESubLV = null;
		CenTibRupDinamicoNEData stRupDinamicoNEData = null;
		CenTibRupDinamicoListaNEData stRupDinamicoListaNEData = null;
		ArrayList alRupDinamicoListaNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;		
		Log logInstance = null;

        // A request of any other type throws ClassCastException here, which execute reports as
        // ErrorWhileExecutingMethod.
        rq = (CenTibRupDinamicoNERequestDOMImpl) request;
        rqRupDinamicoNE = rq.getRupDinamicoNE();
        result = new ResultDOMImpl();
        result.setUser(request.getUser());
		logInstance = Log.getInstance();
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntRupDinamicoNE");

        try
        {
            try
            {
                // Validation runs before any data is built or the interface is called. A bad value
                // format and a missing field are reported with different bundle messages.
                rq.validateMandatoryFields();
            }
            catch (InvalidValueFormatException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT)),exc.toString());
            }
            catch (MissingMandatoryFieldException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD)),exc.toString());
            }			

			// The header is built with the same connection that is committed below.
			stHeader = new CenRqHeaderData(request,conn);
			szInterfaceCode = "TIBPINT012";

            // These lists are paired by index: the name at position i labels the argument at
            // position i. They must be added to together and in the same order.
            lstArguments = new ArrayList();
            lstArgumentsName = new ArrayList();

			stRupDinamicoNEData = new CenTibRupDinamicoNEData();
			
			// Absent optional fields are left unset rather than given a default. The value is
			// rebuilt as a java.util.Date from its millisecond count.
			if (rqRupDinamicoNE.getFecHorAct() != null)
			    stRupDinamicoNEData.setFecHorAct(new Date(rqRupDinamicoNE.getFecHorAct().getTime()));
			
			// With no ListaValores element the list is never set on the data object. A present
			// element with count 0 sets an empty list.
			if (rqRupDinamicoNE.existsListaValores())
			{
				alRupDinamicoListaNE = new ArrayList();
				
				ll_total_01 = rqRupDinamicoNE.getListaValoresCount();
				
				// Entries are copied in request order, from index 0 to count-1.
				for (ll_conta_01=0; ll_conta_01<ll_total_01; ll_conta_01++)
				{ 
					rqRupDinamicoNESubLV = rqRupDinamicoNE.getListaValores(ll_conta_01);
					
					stRupDinamicoListaNEData = new CenTibRupDinamicoListaNEData();
					
					if (rqRupDinamicoNESubLV.getFecha() != null)
						stRupDinamicoListaNEData.setFecha(new Date(rqRupDinamicoNESubLV.getFecha().getTime()));					
					
					if (rqRupDinamicoNESubLV.getCodElem() != null)
						stRupDinamicoListaNEData.setCodElem(rqRupDinamicoNESubLV.getCodElem());
						
					if (rqRupDinamicoNESubLV.getDesExito() != null)
						stRupDinamicoListaNEData.setDesExito(rqRupDinamicoNESubLV.getDesExito());
										
					// Each entry is added even when all three of its fields were absent.
					alRupDinamicoListaNE.add(stRupDinamicoListaNEData);
				}
				
				stRupDinamicoNEData.setListaValores(alRupDinamicoListaNE);			
			}
			
			lstArguments.add(stRupDinamicoNEData);
			// This name must match the argument name the TIBPINT012 interface reads.
			lstArgumentsName.add("DINAMIC_NE");

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

            // Element 0 of the returned list holds the output values and element 1 their names. If
            // either inner list is empty, or the first value is not an Integer, the resulting
            // runtime exception is not a BusinessRuleException. It therefore skips the catch below
            // and reaches execute, which reports it as ErrorWhileExecutingMethod.
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// Position 1 holds the output argument names, position 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("DINAMIC_NE_V") == 0)
			    iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
			    iResult = new Integer(-100);
			
            // iResult is never null here: it is either the interface's first output or -100 when
            // the first output name is not DINAMIC_NE_V.
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es "+iResult.toString());

            try
            {
                // The commit is reached only when validation, mapping and the interface call all
                // succeeded. On any earlier exception this method does not commit. The
                // autocommit=false set in execute keeps the work uncommitted until this call.
                conn.commit();
            }
            catch (java.sql.SQLException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)),exc.toString());
            }

            return result;
        }
        catch (BusinessRuleException exc)
        {
            // Only BusinessRuleException is logged here. It is logged again by execute. Other
            // exceptions pass through unlogged until execute catches them.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
            throw exc;
        }
    }

	/*
	 * Each private method handles one request type: it validates the request, copies it into a data
	 * object, runs a named interface through CenBdiInterfaceLaunchHelper, and commits conn.
	 */
	/**
	 * Precondition: request must be a CenTibSirapMeeteringNERequestDOMImpl and errorBundle a
	 * CenBdiResourceBundle, or the casts below throw ClassCastException. Every failure this method
	 * maps itself is thrown as a BusinessRuleException with code -100.
	 */
	private ResultDOMImpl publishSirapMeeteringNE(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		ResultDOMImpl result = null;
		CenTibSirapMeeteringNERequestDOMImpl rq = null;
		ICenTibSirapMeeteringNERequest.SirapMeeteringNE rqSirapMeeteringNE = null;
		ICenTibSirapMeeteringNERequest.SirapMeeteringNE.ListaElementos rqSirapMeeteringNESubLE = null;
		CenTibSirapMeeteringNEData stSirapMeeteringNEData = null;
		CenTibSirapMeeteringElemNEData stSirapMeeteringElemNEData = null;
		ArrayList alSirapMeeteringElemNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		Log logInstance = null;
		
		rq = (CenTibSirapMeeteringNERequestDOMImpl) request;
		rqSirapMeeteringNE = rq.getSirapMeeteringNE();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace(
			"["
				+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
				+ "]: "
				+ "Comienzo del método CenIntSirapMeeteringNE");

		try {
			try {
				// Format failures and missing-field failures both end as code -100. Only the
				// bundle message key tells them apart.
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
					e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
					e.toString());
			}		

			// The header is built from conn, which is committed further down once the interface
			// has run.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT005";

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();

			stSirapMeeteringNEData = new CenTibSirapMeeteringNEData();
			
			if (rqSirapMeeteringNE.getFecHorAct() != null) {
				// A new java.util.Date is built from the milliseconds, so the data object does not
				// hold the request's own date instance. A null date is left unset rather than
				// passed on.
				stSirapMeeteringNEData.setFecHorAct(new Date(rqSirapMeeteringNE.getFecHorAct().getTime()));
			}
						
			// If the request has no element list, setListaElementos is never called. If it has a
			// list with zero entries, an empty list is set.
			if (rqSirapMeeteringNE.existsListaElementos()) {
				alSirapMeeteringElemNE = new ArrayList();
				ll_total_01 = rqSirapMeeteringNE.getListaElementosCount();
				
				// Elements keep the request's order. Each null field in an element is left unset,
				// and the element is still added even when all three fields are null.
				for (ll_conta_01 = 0; ll_conta_01 < ll_total_01; ll_conta_01++) {
					rqSirapMeeteringNESubLE = rqSirapMeeteringNE.getListaElementos(ll_conta_01);
					stSirapMeeteringElemNEData = new CenTibSirapMeeteringElemNEData();

					if (rqSirapMeeteringNESubLE.getFecha() != null) {
						stSirapMeeteringElemNEData.setFecha(new Date(rqSirapMeeteringNESubLE.getFecha().getTime()));
					}
					
					if (rqSirapMeeteringNESubLE.getCodElem() != null) {
						stSirapMeeteringElemNEData.setCodElem(rqSirapMeeteringNESubLE.getCodElem());
					}
					
					if (rqSirapMeeteringNESubLE.getDesExito() != null) {
						stSirapMeeteringElemNEData.setDesExito(rqSirapMeeteringNESubLE.getDesExito());
					}
				
					alSirapMeeteringElemNE.add(stSirapMeeteringElemNEData);	
				}
				stSirapMeeteringNEData.setListaElementos(alSirapMeeteringElemNE);
			}

			lstArguments.add(stSirapMeeteringNEData);
			// Names pair with lstArguments by position, so an argument and its name must be added
			// together and in the same order.
			lstArgumentsName.add("METERIN_NE");
	
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Datos de entrada introducidos en Work class");
	
			// Precondition: lstResult holds at least two lists, values at index 0 and names at
			// index 1, each with at least one entry. Otherwise get throws
			// IndexOutOfBoundsException.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// element 1 holds the output names, element 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("METERIN_NE_V") == 0) {
				// Only the first output is read, and its value must be an Integer or the cast
				// throws ClassCastException.
				iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Any other first output name yields -100, the same code used for the mapped
				// failures above.
				iResult = new Integer(-100);
			}
				
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "El resultado es "
					+ iResult.toString());		

			try {
				// The commit runs whatever iResult holds, including -100. A failing commit becomes
				// code -100 with the ErrorWhileOperatingDatabase message.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
					e.toString());
			}		

			// The returned result carries only the user set at the start.
			return result;
		
		} catch (BusinessRuleException e) {
			// Errors thrown by the inner handlers are logged there and again here. Exceptions
			// other than BusinessRuleException pass through without being logged by this method.
			logInstance.error(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Error ["
					+ e.toString()
					+ "]");
			throw e;
		}

		
	}

	/**
	 * Same steps as publishSirapMeeteringNE for a CenTibSirapPVMCNERequestDOMImpl: interface
	 * TIBPINT006, argument SIRPVMC_NE, expected first output SIRPVMC_NE_V. The same casts,
	 * preconditions and -100 codes apply.
	 */
	private ResultDOMImpl publishSirapPVMCNE(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		ResultDOMImpl result = null;
		CenTibSirapPVMCNERequestDOMImpl rq = null;
		ICenTibSirapPVMCNERequest.SirapPVMCNE rqSirapPVMCNE = null;
		ICenTibSirapPVMCNERequest.SirapPVMCNE.ListaElementos rqSirapPVMCNESubLE = null;
		CenTibSirapPVMCNEData stSirapPVMCNEData = null;
		CenTibSirapPVMCElemNEData stSirapPVMCElemNEData = null;
		ArrayList alSirapPVMCElemNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		Log logInstance = null;
		
		rq = (CenTibSirapPVMCNERequestDOMImpl) request;
		rqSirapPVMCNE = rq.getSirapPVMCNE();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace(
			"["
				+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
				+ "]: "
				+ "Comienzo del método CenIntSirapPVMCNE");

		try {
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
					e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
					e.toString());
			}		

			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT006";

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();

			stSirapPVMCNEData = new CenTibSirapPVMCNEData();
			
			if (rqSirapPVMCNE.getFecHorAct() != null) {
				stSirapPVMCNEData.setFecHorAct(new Date(rqSirapPVMCNE.getFecHorAct().getTime()));
			}
						
			// An absent list leaves setListaElementos uncalled, while a present list with zero
			// entries sets an empty list.
			if (rqSirapPVMCNE.existsListaElementos()) {
				alSirapPVMCElemNE = new ArrayList();
				ll_total_01 = rqSirapPVMCNE.getListaElementosCount();
				
				for (ll_conta_01 = 0; ll_conta_01 < ll_total_01; ll_conta_01++) {
					rqSirapPVMCNESubLE = rqSirapPVMCNE.getListaElementos(ll_conta_01);
					stSirapPVMCElemNEData = new CenTibSirapPVMCElemNEData();

					if (rqSirapPVMCNESubLE.getFecha() != null) {
						stSirapPVMCElemNEData.setFecha(new Date(rqSirapPVMCNESubLE.getFecha().getTime()));
					}
					
					if (rqSirapPVMCNESubLE.getCodElem() != null) {
						stSirapPVMCElemNEData.setCodElem(rqSirapPVMCNESubLE.getCodElem());
					}
					
					if (rqSirapPVMCNESubLE.getDesExito() != null) {
						stSirapPVMCElemNEData.setDesExito(rqSirapPVMCNESubLE.getDesExito());
					}
				
					alSirapPVMCElemNE.add(stSirapPVMCElemNEData);	
				}
				stSirapPVMCNEData.setListaElementos(alSirapPVMCElemNE);
			}

			lstArguments.add(stSirapPVMCNEData);
			// Must stay at the same position as stSirapPVMCNEData in lstArguments.
			lstArgumentsName.add("SIRPVMC_NE");
	
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Datos de entrada introducidos en Work class");
	
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// element 1 holds the output names, element 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("SIRPVMC_NE_V") == 0) {
				iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Returned when the first output name is not SIRPVMC_NE_V. The commit below still
				// runs.
				iResult = new Integer(-100);
			}
				
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "El resultado es "
					+ iResult.toString());		

			try {
				conn.commit();
			} catch (SQLException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
					e.toString());
			}		

			return result;
		
		} catch (BusinessRuleException e) {
			// BusinessRuleExceptions from the inner handlers are logged a second time here before
			// being rethrown.
			logInstance.error(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Error ["
					+ e.toString()
					+ "]");
			throw e;
		}
	}
	
	
	
	/**
	 * Same steps as publishSirapMeeteringNE for a CenTibExt15PVNERequestDOMImpl: interface
	 * TIBPINT007, argument EXT15PV_NE, expected first output EXT15PV_NE_V. The same casts,
	 * preconditions and -100 codes apply.
	 */
	private ResultDOMImpl publishExt15PVNE(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		ResultDOMImpl result = null;
		CenTibExt15PVNERequestDOMImpl rq = null;
		ICenTibExt15PVNERequest.Ext15PVNE rqExt15PVNE = null;
		ICenTibExt15PVNERequest.Ext15PVNE.ListaElementos rqExt15PVNESubLE = null;
		CenTibExt15PVNEData stExt15PVNEData = null;
		CenTibExt15PVElemNEData stExt15PVElemNEData = null;
		ArrayList alExt15PVElemNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		Log logInstance = null;
		
		rq = (CenTibExt15PVNERequestDOMImpl) request;
		rqExt15PVNE = rq.getExt15PVNE();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace(
			"["
				+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
				+ "]: "
				+ "Comienzo del método CenIntExt15PVNE");

		try {
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
					e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
					e.toString());
			}		

			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT007";

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();

			stExt15PVNEData = new CenTibExt15PVNEData();
			
			if (rqExt15PVNE.getFecHorAct() != null) {
				stExt15PVNEData.setFecHorAct(new Date(rqExt15PVNE.getFecHorAct().getTime()));
			}
						
			// An absent list leaves setListaElementos uncalled, while a present list with zero
			// entries sets an empty list.
			if (rqExt15PVNE.existsListaElementos()) {
				alExt15PVElemNE = new ArrayList();
				ll_total_01 = rqExt15PVNE.getListaElementosCount();
				
				for (ll_conta_01 = 0; ll_conta_01 < ll_total_01; ll_conta_01++) {
					rqExt15PVNESubLE = rqExt15PVNE.getListaElementos(ll_conta_01);
					stExt15PVElemNEData = new CenTibExt15PVElemNEData();

					if (rqExt15PVNESubLE.getFecha() != null) {
						stExt15PVElemNEData.setFecha(new Date(rqExt15PVNESubLE.getFecha().getTime()));
					}
					
					if (rqExt15PVNESubLE.getCodElem() != null) {
						stExt15PVElemNEData.setCodElem(rqExt15PVNESubLE.getCodElem());
					}
					
					if (rqExt15PVNESubLE.getDesExito() != null) {
						stExt15PVElemNEData.setDesExito(rqExt15PVNESubLE.getDesExito());
					}
				
					alExt15PVElemNE.add(stExt15PVElemNEData);	
				}
				stExt15PVNEData.setListaElementos(alExt15PVElemNE);
			}

			lstArguments.add(stExt15PVNEData);
			// Must stay at the same position as stExt15PVNEData in lstArguments.
			lstArgumentsName.add("EXT15PV_NE");
	
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Datos de entrada introducidos en Work class");
	
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// element 1 holds the output names, element 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("EXT15PV_NE_V") == 0) {
				iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Returned when the first output name is not EXT15PV_NE_V. The commit below still
				// runs.
				iResult = new Integer(-100);
			}
				
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "El resultado es "
					+ iResult.toString());		

			try {
				conn.commit();
			} catch (SQLException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
					e.toString());
			}		

			return result;
		
		} catch (BusinessRuleException e) {
			// BusinessRuleExceptions from the inner handlers are logged a second time here before
			// being rethrown.
			logInstance.error(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Error ["
					+ e.toString()
					+ "]");
			throw e;
		}
	}

	/*
	 * Service that publishes three kinds of incoming request through CenBdiInterfaceLaunchHelper. Each
	 * method validates, copies the request into a data object, launches one interface and commits the
	 * connection.
	 */
	/**
	 * Handles the ANAGRAF_NE request under interface TIBPINT008. The request must be a
	 * CenTibSapPmAnagraficaNERequestDOMImpl, or the cast throws ClassCastException. The returned
	 * result carries only the request user.
	 */
	private ResultDOMImpl publishSapPmAnagraficaNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmAnagraficaNERequestDOMImpl rq = null;
		ICenTibSapPmAnagraficaNERequest.SapPmAnagraficaNE rqSapPmAnagraficaNE = null;
		CenTibSapPmAnagraficaNEData stSapPmAnagraficaNEData = null;
		CenRqHeaderData stHeader = null;

		int ll_conta_01 = 0;
		int ll_total_01 = 0;

		Integer iResult = null;
		
		String szInterfaceCode = null;
		
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;

		Log logInstance = null;


		rq = (CenTibSapPmAnagraficaNERequestDOMImpl)request;
		rqSapPmAnagraficaNE = rq.getSapPmAnagraficaNE();

		result = new ResultDOMImpl();
		result.setUser (request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmAnagraficaNE");

		try
		{
			// Validación de los campos mandatorios
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				// Every failure in this class is reported with code -100. Only the bundle message
				// and the original exception text tell failures apart.
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("InvalidRequestXMLFormat"), e.toString());
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("MissingMandatoryFieldInRequestXML"), e.toString());
			}

			// Built from the request and the same connection that is committed below, before the
			// interface is launched.
			stHeader = new CenRqHeaderData(request, conn);
			// The interface code selects which interface the helper launches and must match the
			// argument name and the expected output name below.
			szInterfaceCode = "TIBPINT008";
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			stSapPmAnagraficaNEData = new CenTibSapPmAnagraficaNEData();
			
			// Null request fields are skipped, so the data object keeps its own default for them.
			if(rqSapPmAnagraficaNE.getFecHorAct() != null)
			stSapPmAnagraficaNEData.setFecHorAct(new Date (rqSapPmAnagraficaNE.getFecHorAct().getTime()));
			
			if(rqSapPmAnagraficaNE.getCodST() != null)
			stSapPmAnagraficaNEData.setCodST(rqSapPmAnagraficaNE.getCodST());
			
			if(rqSapPmAnagraficaNE.getCodExito() != null)
			stSapPmAnagraficaNEData.setCodExito(rqSapPmAnagraficaNE.getCodExito());
			
			if(rqSapPmAnagraficaNE.getDesExito() != null)
			stSapPmAnagraficaNEData.setDesExito(rqSapPmAnagraficaNE.getDesExito());
			
			if(rqSapPmAnagraficaNE.getSapClient() != null)
			stSapPmAnagraficaNEData.setSapClient(rqSapPmAnagraficaNE.getSapClient());
			
			if(rqSapPmAnagraficaNE.getSapSystem() != null)
			stSapPmAnagraficaNEData.setSapSystem(rqSapPmAnagraficaNE.getSapSystem());
			
			if(rqSapPmAnagraficaNE.getDestSystem() != null)
			stSapPmAnagraficaNEData.setDestSystem(rqSapPmAnagraficaNE.getDestSystem());
			
			if(rqSapPmAnagraficaNE.getIdocNumber() != null)
			stSapPmAnagraficaNEData.setIdocNumber(rqSapPmAnagraficaNE.getIdocNumber());
			
			lstArguments.add(stSapPmAnagraficaNEData);
			
		    // Names are matched to lstArguments by position, so each name must be added in the
		    // same order as its argument.
		    lstArgumentsName.add("ANAGRAF_NE");

			
			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Index 1 of the helper result holds output names and index 0 the matching values. The
			// value is taken only when the first name is exactly "ANAGRAF_NE_V" (case-sensitive);
			// any other name gives -100. An empty list or a non-String or non-Integer entry throws
			// a runtime exception that the BusinessRuleException handler below does not catch.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGRAF_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());

			
			// Commit conexión
			try
			{
				// The commit comes after the launch, so work done on conn persists only if every
				// step above succeeded. Any exception thrown earlier leaves the connection
				// uncommitted.
				conn.commit();
			}
			catch (SQLException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("ErrorWhileOperatingDatabase"), e.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}

		return result;
	}

	/**
	 * Handles the MOD_ADM_NE request under interface TIBPINT010. It follows the same steps and
	 * failure rules as publishSapPmAnagraficaNE, and the request must be a
	 * CenTibSapPmModifAdmNERequestDOMImpl.
	 */
	private ResultDOMImpl publishSapPmModifAdmNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmModifAdmNERequestDOMImpl rq = null;
		ICenTibSapPmModifAdmNERequest.SapPmModifAdmNE rqSapPmModifAdmNE = null;
		CenTibSapPmModifAdmNEData stSapPmModifAdmNEData = null;
		CenRqHeaderData stHeader = null;


		Integer iResult = null;
		
		String szInterfaceCode = null;
		
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		
		Log logInstance = null;


		rq = (CenTibSapPmModifAdmNERequestDOMImpl)request;
		rqSapPmModifAdmNE = rq.getSapPmModifAdmNE();

		result = new ResultDOMImpl();
		result.setUser (request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmModifAdmNE");

		try
		{
			// Validación de los campos mandatorios
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("InvalidRequestXMLFormat"), e.toString());
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			stHeader = new CenRqHeaderData(request, conn);
			szInterfaceCode = "TIBPINT010";
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			stSapPmModifAdmNEData = new CenTibSapPmModifAdmNEData();
			
			if(rqSapPmModifAdmNE.getCodAnomaliaSAP() != null)
			stSapPmModifAdmNEData.setCodAnomaliaSAP(rqSapPmModifAdmNE.getCodAnomaliaSAP());
			
			if(rqSapPmModifAdmNE.getFecHorAct() != null)
			stSapPmModifAdmNEData.setFecHorAct(new Date (rqSapPmModifAdmNE.getFecHorAct().getTime()));
			
			if(rqSapPmModifAdmNE.getCodExito() != null)
			stSapPmModifAdmNEData.setCodExito(rqSapPmModifAdmNE.getCodExito());
			
			if(rqSapPmModifAdmNE.getDesExito() != null)
			stSapPmModifAdmNEData.setDesExito(rqSapPmModifAdmNE.getDesExito());
			
			if(rqSapPmModifAdmNE.getSapClient() != null)
			stSapPmModifAdmNEData.setSapClient(rqSapPmModifAdmNE.getSapClient());
			
			if(rqSapPmModifAdmNE.getSapSystem() != null)
			stSapPmModifAdmNEData.setSapSystem(rqSapPmModifAdmNE.getSapSystem());
			
			// The value from getDesSystem is stored through setDestSystem.
			if(rqSapPmModifAdmNE.getDesSystem() != null)
			stSapPmModifAdmNEData.setDestSystem(rqSapPmModifAdmNE.getDesSystem());
			
			if(rqSapPmModifAdmNE.getIdocNumber() != null)
			stSapPmModifAdmNEData.setIdocNumber(rqSapPmModifAdmNE.getIdocNumber());
			
			lstArguments.add(stSapPmModifAdmNEData);
			
		    lstArgumentsName.add("MOD_ADM_NE");

			
			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// The value is accepted only when the first output name is exactly "MOD_ADM_NE_V". Any
			// other name gives -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MOD_ADM_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());

			// Commit conexión
			try
			{
				// The commit comes after the launch, so changes made through conn are kept only
				// when no earlier step threw.
				conn.commit();
			}
			catch (SQLException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("ErrorWhileOperatingDatabase"), e.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}

		return result;
	}

	/**
	 * Handles the CATADM_NE request under interface TIBPINT011. It follows the same steps and
	 * failure rules as publishSapPmAnagraficaNE, and the request must be a
	 * CenTibSapPmCatAdmNERequestDOMImpl.
	 */
	private ResultDOMImpl publishSapPmCatAdmNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmCatAdmNERequestDOMImpl rq = null;
		ICenTibSapPmCatAdmNERequest.SapPmCatAdmNE rqSapPmCatAdmNE = null;
		CenTibSapPmCatAdmNEData stSapPmCatAdmNEData = null;
		ArrayList alSapPmCatAdmElemNE = null;
		CenRqHeaderData stHeader = null;

		Integer iResult = null;
		
		String szInterfaceCode = null;
		
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		
		int ll_conta_01 = 0;
		int ll_total_01 = 0;

		Log logInstance = null;


		rq = (CenTibSapPmCatAdmNERequestDOMImpl)request;
		rqSapPmCatAdmNE = rq.getSapPmCatAdmNE();

		result = new ResultDOMImpl();
		result.setUser (request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmCatAdmNE");

		try
		{
			// Validación de los campos mandatorios
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("InvalidRequestXMLFormat"), e.toString());
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			
			stHeader = new CenRqHeaderData(request, conn);
			szInterfaceCode = "TIBPINT011";
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			stSapPmCatAdmNEData = new CenTibSapPmCatAdmNEData();
			
			if(rqSapPmCatAdmNE.getFecHorAct() != null)
			stSapPmCatAdmNEData.setDataOra(new Date (rqSapPmCatAdmNE.getFecHorAct().getTime()));
			
			if(rqSapPmCatAdmNE.getTipoCatalogo() != null)
			stSapPmCatAdmNEData.setTipoCatalogo(rqSapPmCatAdmNE.getTipoCatalogo());
			
			if(rqSapPmCatAdmNE.getCodExito() != null)
			stSapPmCatAdmNEData.setCodExito(rqSapPmCatAdmNE.getCodExito());
			
			if(rqSapPmCatAdmNE.getDesExito() != null)
			stSapPmCatAdmNEData.setDesExito(rqSapPmCatAdmNE.getDesExito());
			
			if(rqSapPmCatAdmNE.getSapClient() != null)
			stSapPmCatAdmNEData.setSapClient(rqSapPmCatAdmNE.getSapClient());
			
			if(rqSapPmCatAdmNE.getSapSystem() != null)
			stSapPmCatAdmNEData.setSapSystem(rqSapPmCatAdmNE.getSapSystem());
			
			// The value from getDesSystem is stored through setDestSystem.
			if(rqSapPmCatAdmNE.getDesSystem() != null)
			stSapPmCatAdmNEData.setDestSystem(rqSapPmCatAdmNE.getDesSystem());
			
			if(rqSapPmCatAdmNE.getIdocNumber() != null)
			stSapPmCatAdmNEData.setIdocNumber(rqSapPmCatAdmNE.getIdocNumber());
			
			lstArguments.add(stSapPmCatAdmNEData);
			
		    lstArgumentsName.add("CATADM_NE");

			
			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// The value is accepted only when the first output name is exactly "CATADM_NE_V". Any
			// other name gives -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("CATADM_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());

			// Commit conexión
			try
			{
				// The commit comes after the launch, so changes made through conn are kept only
				// when no earlier step threw.
				conn.commit();
			}
			catch (SQLException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("ErrorWhileOperatingDatabase"), e.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}

		return result;
	}

	/*
	 * Service for the TIBCO publishing interfaces. publishIppPianoGiornaliero copies the TIBPINT002
	 * daily plan request into helper data objects and launches that interface with them.
	 */
	/**
	 * Metodo utilizado por la interfaz TIBPINT002 envio del plan de produccion diario.
	 * @param pConn Connection.
	 * @param pErrorBundle ResourceBundle.
	 * @param pRequest Request.
	 * @exception isf.servlets.BusinessRuleException.   
	 * @exception isf.servlets.InvalidRequest.
	 * @exception isf.servlets.InvalidResult.
	 * @return ResultDOMImpl
	 */
	private ResultDOMImpl publishIppPianoGiornaliero(Connection pConn, ResourceBundle pErrorBundle, isf.servlets.Request pRequest) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		// Callers get back only this result with the request user set. iResult is written to the
		// trace and nowhere else.
		ResultDOMImpl 				   			 result 					  = null;
		CenTibIppPianoGiornalieroRequestDOMImpl	 rq					  													  = null;
		IppPianoGiornaliero						 rqIppPG			  													  = null;
		IppPianoGiornaliero.DatosGenerales		 rqIppPGSubDG 														  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan rqIppPGSubDGSubDP 													  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosElemProduccion rqIppPGSubDGSubDPSubDEP 							  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosElemProduccion.DatosElemFecha rqIppPGSubDGSubDPSubDEPSubDEF	      = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosSesionProduccion rqIppPGSubDGSubDPSubDSP 							  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosSesionProduccion.DatosSesionFecha rqIppPGSubDGSubDPSubDSPSubDSF     = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosMixCombustible rqIppPGSubDGSubDPSubDMC							  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosMixCombustible.DatosCombusFecha rqIppPGSubDGSubDPSubDMCSubDCF     = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosMixCombustible.DatosCombusFecha.DatosCombusFechaPor rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP = null;
		CenTibIppPianoGiornalieroData 			 stIppPGData						  = null;
		CenTibIppPianoGiorDecaGenData 			 stIppPGSubDGData 					  = null;
		CenTibIppPianoGiorDecaPlanData 			 stIppPGSubDGSubDPData				  = null;
		CenTibIppPianoGiorDecaElemData 			 stIppPGSubDGSubDPSubDEPData		  = null;
		CenTibIppPianoGiorDecaElemFechaData 	 stIppPGSubDGSubDPSubDEPSubDEFData    = null;
		CenTibIppPianoGiorDecaSesionData 		 stIppPGSubDGSubDPSubDSPData		  = null;
		CenTibIppPianoGiorDecaSesionFechaData 	 stIppPGSubDGSubDPSubDSPSubDSFData    = null;
		CenTibIppPianoGiorDecaMixData 			 stIppPGSubDGSubDPSubDMCData		  = null;
		CenTibIppPianoGiorDecaMixFechaData 		 stIppPGSubDGSubDPSubDMCSubDCFData    = null;
		CenTibIppPianoGiorDecaMixFechaPorData 	 stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData = null;
		ArrayList 								 alIppPGSubDG						  = null;
		ArrayList 								 alIppPGSubDGSubDP					  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDEP			  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDEPSubDEF		  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDSP			  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDSPSubDSF		  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDMC			  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDMCSubDCF		  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDMCSubDCFSubDCFP = null;
		
		CenRqHeaderData 						 stHeader 							  = null;
		Integer 			    				 iResult							  = null;
		String									 szInterfaceCode					  = null;
		ArrayList								 lstArguments						  = null;
		ArrayList								 lstArgumentsName					  = null;
		ArrayList								 lstResult							  = null;
		
		// Each nesting level has its own counter and total pair, so an inner loop never disturbs
		// the position of an outer one. Every for statement resets its counter to zero.
		int										ll_conta_01 = 0, ll_total_01 = 0,
												ll_conta_02 = 0, ll_total_02 = 0,
												ll_conta_03 = 0, ll_total_03 = 0,
												ll_conta_04 = 0, ll_total_04 = 0,
												ll_conta_05 = 0, ll_total_05 = 0,
												ll_conta_06 = 0, ll_total_06 = 0,
												ll_conta_07 = 0, ll_total_07 = 0,
												ll_conta_08 = 0, ll_total_08 = 0,
												ll_conta_09 = 0, ll_total_09 = 0;

		isf.util.log.Log							 log 					= null;

		// The request must be a CenTibIppPianoGiornalieroRequestDOMImpl. Otherwise the cast throws
		// ClassCastException before any logging or validation.
		rq 		  = (CenTibIppPianoGiornalieroRequestDOMImpl) pRequest;
		rqIppPG = rq.getIppPianoGiornaliero();
		result  = new ResultDOMImpl();
		result.setUser(pRequest.getUser());

		// Construct the Log instance
		log = isf.util.log.Log.getInstance();

		// Insert into the logger: method's beginning

		log.trace("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método CenIntIppPianoGiornaliero");

		try
		{
		   try
		   {
			   // Validation runs before the header or any data object is built, so a malformed
			   // request never reaches the launcher.
			   rq.validateMandatoryFields();
		   }
		   catch (isf.servlets.InvalidValueFormatException err2)
		   {
			   // Error into the logger
			   log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err2.toString()+"]");
			   // Both validation failures map to code -100 and differ only in the bundle key.
			   // pErrorBundle must be a CenBdiResourceBundle, or the cast fails while the error is
			   // being reported.
			   throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("InvalidRequestXMLFormat"), err2.toString());
		   }
		   catch (isf.servlets.MissingMandatoryFieldException err3)
		   {
			   // Error into the logger
			   log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err3.toString()+"]");
			   throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("MissingMandatoryFieldInRequestXML"), err3.toString());
		   }
		   // The header is created only after validation passes. It carries the connection that
		   // the launched interface uses.
		   stHeader = new CenRqHeaderData((isf.servlets.Request)pRequest, pConn);
		   szInterfaceCode = "TIBPINT002";
		   lstArguments = new ArrayList();
		   lstArgumentsName = new ArrayList();

		   // Datos del plan de produccion diario
		   stIppPGData = new CenTibIppPianoGiornalieroData();
		   // Setters are called only for non-null request values. An absent field leaves the data
		   // object's own default in place instead of storing null.
		   if (rqIppPG.getTipoComunicacion() != null)
			   stIppPGData.setTipoComunicacion(rqIppPG.getTipoComunicacion());
		   // A group that is absent from the request leaves its list setter uncalled. A group that
		   // is present with count 0 gets an empty list. The same rule applies at every level
		   // below.
		   if (rqIppPG.existsDatosGenerales())
		   {
			   // A new list is allocated for each parent. The reused variable therefore never
			   // makes two parents share or accumulate each other's children.
			   alIppPGSubDG = new ArrayList();
			   ll_total_01 = rqIppPG.getDatosGeneralesCount();
			   // Children are added in request order, so position i in each list matches element i
			   // of the request.
			   for(ll_conta_01 = 0 ; ll_conta_01 < ll_total_01; ll_conta_01++)
			   {
				   rqIppPGSubDG = rqIppPG.getDatosGenerales(ll_conta_01);
				   stIppPGSubDGData = new CenTibIppPianoGiorDecaGenData();
				   if (rqIppPGSubDG.getCodCentral() != null)
					   stIppPGSubDGData.setCodCentral(rqIppPGSubDG.getCodCentral());
				   if (rqIppPGSubDG.existsDatosPlan())
				   {
					   alIppPGSubDGSubDP = new ArrayList();
					   ll_total_02 = rqIppPGSubDG.getDatosPlanCount();
					   for(ll_conta_02 = 0 ; ll_conta_02 < ll_total_02; ll_conta_02++)
					   {
						   rqIppPGSubDGSubDP = rqIppPGSubDG.getDatosPlan(ll_conta_02);
						   stIppPGSubDGSubDPData = new CenTibIppPianoGiorDecaPlanData();
						   if (rqIppPGSubDGSubDP.getFechaPlan() != null)
							   stIppPGSubDGSubDPData.setFechaPlan(new java.util.Date(rqIppPGSubDGSubDP.getFechaPlan().getTime()));
						   if (rqIppPGSubDGSubDP.existsDatosElemProduccion())
						   {
							   alIppPGSubDGSubDPSubDEP = new ArrayList();
							   ll_total_03 = rqIppPGSubDGSubDP.getDatosElemProduccionCount();
							   for(ll_conta_03 = 0 ; ll_conta_03 < ll_total_03; ll_conta_03++)
							   {
								   rqIppPGSubDGSubDPSubDEP = rqIppPGSubDGSubDP.getDatosElemProduccion(ll_conta_03);
								   stIppPGSubDGSubDPSubDEPData = new CenTibIppPianoGiorDecaElemData();
								   if (rqIppPGSubDGSubDPSubDEP.getCodElem() != null)
									   stIppPGSubDGSubDPSubDEPData.setCodElem(rqIppPGSubDGSubDPSubDEP.getCodElem());
								   if (rqIppPGSubDGSubDPSubDEP.existsDatosElemFecha())
								   {
									   alIppPGSubDGSubDPSubDEPSubDEF = new ArrayList();
									   ll_total_04 = rqIppPGSubDGSubDPSubDEP.getDatosElemFechaCount();
									   for(ll_conta_04 = 0 ; ll_conta_04 < ll_total_04; ll_conta_04++)
									   {
										   rqIppPGSubDGSubDPSubDEPSubDEF = rqIppPGSubDGSubDPSubDEP.getDatosElemFecha(ll_conta_04);
										   stIppPGSubDGSubDPSubDEPSubDEFData = new CenTibIppPianoGiorDecaElemFechaData();
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getFecha() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDEPSubDEF.getFecha().getTime()));
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getPotMax() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setPotMax(rqIppPGSubDGSubDPSubDEPSubDEF.getPotMax());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getPotMin() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setPotMin(rqIppPGSubDGSubDPSubDEPSubDEF.getPotMin());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getPotBruta() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setPotBruta(rqIppPGSubDGSubDPSubDEPSubDEF.getPotBruta());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getSemibanda() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setSemibanda(rqIppPGSubDGSubDPSubDEPSubDEF.getSemibanda());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getDisponibilidad() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setDisponibilidad(rqIppPGSubDGSubDPSubDEPSubDEF.getDisponibilidad());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getFecHorAct() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setFecHorAct(new java.util.Date(rqIppPGSubDGSubDPSubDEPSubDEF.getFecHorAct().getTime()));
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getNota() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setNota(rqIppPGSubDGSubDPSubDEPSubDEF.getNota());
										   alIppPGSubDGSubDPSubDEPSubDEF.add(stIppPGSubDGSubDPSubDEPSubDEFData);
									   }
									   stIppPGSubDGSubDPSubDEPData.setDatosElemFecha(alIppPGSubDGSubDPSubDEPSubDEF);
								   }
								   alIppPGSubDGSubDPSubDEP.add(stIppPGSubDGSubDPSubDEPData);
							   }
							   stIppPGSubDGSubDPData.setDatosElemProduccion(alIppPGSubDGSubDPSubDEP);
						   }
						   if (rqIppPGSubDGSubDP.existsDatosSesionProduccion())
						   {
							   alIppPGSubDGSubDPSubDSP = new ArrayList();
							   ll_total_05 = rqIppPGSubDGSubDP.getDatosSesionProduccionCount();
							   for(ll_conta_05 = 0 ; ll_conta_05 < ll_total_05; ll_conta_05++)
							   {
								   rqIppPGSubDGSubDPSubDSP = rqIppPGSubDGSubDP.getDatosSesionProduccion(ll_conta_05);
								   stIppPGSubDGSubDPSubDSPData = new CenTibIppPianoGiorDecaSesionData();
								   if (rqIppPGSubDGSubDPSubDSP.getCodSesion() != null)
									   stIppPGSubDGSubDPSubDSPData.setCodSesion(rqIppPGSubDGSubDPSubDSP.getCodSesion());
								   if (rqIppPGSubDGSubDPSubDSP.existsDatosSesionFecha())
								   {
									   alIppPGSubDGSubDPSubDSPSubDSF = new ArrayList();
									   ll_total_06 = rqIppPGSubDGSubDPSubDSP.getDatosSesionFechaCount();
									   for(ll_conta_06 = 0 ; ll_conta_06 < ll_total_06; ll_conta_06++)
									   {
										   rqIppPGSubDGSubDPSubDSPSubDSF = rqIppPGSubDGSubDPSubDSP.getDatosSesionFecha(ll_conta_06);
										   stIppPGSubDGSubDPSubDSPSubDSFData = new CenTibIppPianoGiorDecaSesionFechaData();
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getCodAseto() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setCodAseto(rqIppPGSubDGSubDPSubDSPSubDSF.getCodAseto());
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getGVR1() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setGVR1(rqIppPGSubDGSubDPSubDSPSubDSF.getGVR1());
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getGVR2() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setGVR2(rqIppPGSubDGSubDPSubDSPSubDSF.getGVR2());
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getFecHorAct() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDSPSubDSF.getFecHorAct().getTime()));
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getNota() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setNota(rqIppPGSubDGSubDPSubDSPSubDSF.getNota());
										   alIppPGSubDGSubDPSubDSPSubDSF.add(stIppPGSubDGSubDPSubDSPSubDSFData);
									   }
									   stIppPGSubDGSubDPSubDSPData.setDatosSesionFecha(alIppPGSubDGSubDPSubDSPSubDSF);
								   }
								   alIppPGSubDGSubDPSubDSP.add(stIppPGSubDGSubDPSubDSPData);
							   }
							   stIppPGSubDGSubDPData.setDatosSesionProduccion(alIppPGSubDGSubDPSubDSP);
						   }
						   if (rqIppPGSubDGSubDP.existsDatosMixCombustible())
						   {
							   alIppPGSubDGSubDPSubDMC = new ArrayList();
							   ll_total_07 = rqIppPGSubDGSubDP.getDatosMixCombustibleCount();
							   for(ll_conta_07 = 0 ; ll_conta_07 < ll_total_07; ll_conta_07++)
							   {
								   rqIppPGSubDGSubDPSubDMC = rqIppPGSubDGSubDP.getDatosMixCombustible(ll_conta_07);
								   stIppPGSubDGSubDPSubDMCData = new CenTibIppPianoGiorDecaMixData();
								   if (rqIppPGSubDGSubDPSubDMC.getCodElemento() != null)
									   stIppPGSubDGSubDPSubDMCData.setCodElemento(rqIppPGSubDGSubDPSubDMC.getCodElemento());
								   if (rqIppPGSubDGSubDPSubDMC.getTipoCombus() != null)
									   stIppPGSubDGSubDPSubDMCData.setTipoCombus(rqIppPGSubDGSubDPSubDMC.getTipoCombus());
								   if (rqIppPGSubDGSubDPSubDMC.existsDatosCombusFecha())
								   {
									   alIppPGSubDGSubDPSubDMCSubDCF = new ArrayList();
									   ll_total_08 = rqIppPGSubDGSubDPSubDMC.getDatosCombusFechaCount();
									   for(ll_conta_08 = 0 ; ll_conta_08 < ll_total_08; ll_conta_08++)
									   {
										   rqIppPGSubDGSubDPSubDMCSubDCF = rqIppPGSubDGSubDPSubDMC.getDatosCombusFecha(ll_conta_08);
										   stIppPGSubDGSubDPSubDMCSubDCFData = new CenTibIppPianoGiorDecaMixFechaData();
										   if (rqIppPGSubDGSubDPSubDMCSubDCF.getFecha() != null)
											   stIppPGSubDGSubDPSubDMCSubDCFData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDMCSubDCF.getFecha().getTime()));
										   // Percentage rows sit one level below each fuel date.
										   // This is the deepest nesting, at nine levels from the
										   // root.
										   if (rqIppPGSubDGSubDPSubDMCSubDCF.existsDatosCombusFechaPor())
										   {
											   alIppPGSubDGSubDPSubDMCSubDCFSubDCFP = new ArrayList();
											   ll_total_09 = rqIppPGSubDGSubDPSubDMCSubDCF.getDatosCombusFechaPorCount();
											   for(ll_conta_09 = 0 ; ll_conta_09 < ll_total_09; ll_conta_09++)
											   {
												   rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP = rqIppPGSubDGSubDPSubDMCSubDCF.getDatosCombusFechaPor(ll_conta_09);
												   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData = new CenTibIppPianoGiorDecaMixFechaPorData();
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCodCombustible() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setCodCombustible(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCodCombustible());
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCombustiblePor() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setCombustiblePor(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCombustiblePor());
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getFecha() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getFecha().getTime()));
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getNota() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setNota(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getNota());
												   alIppPGSubDGSubDPSubDMCSubDCFSubDCFP.add(stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData);
											   }
											   stIppPGSubDGSubDPSubDMCSubDCFData.setDatosCombusFechaPor(alIppPGSubDGSubDPSubDMCSubDCFSubDCFP);
										   }
										   
										   alIppPGSubDGSubDPSubDMCSubDCF.add(stIppPGSubDGSubDPSubDMCSubDCFData);
									   }
									   stIppPGSubDGSubDPSubDMCData.setDatosCombusFecha(alIppPGSubDGSubDPSubDMCSubDCF);
								   }
								   alIppPGSubDGSubDPSubDMC.add(stIppPGSubDGSubDPSubDMCData);
							   }
							   stIppPGSubDGSubDPData.setDatosMixCombustible(alIppPGSubDGSubDPSubDMC);
						   }
						   alIppPGSubDGSubDP.add(stIppPGSubDGSubDPData);
					   }
					   stIppPGSubDGData.setDatosPlan(alIppPGSubDGSubDP);
				   }
				   // The general-data entry is added even when it has no plan group, so the counts
				   // of general entries in the request and in the data always match.
				   alIppPGSubDG.add(stIppPGSubDGData);
			   }
			   stIppPGData.setDatosGenerales(alIppPGSubDG);
		   }
		   // Arguments and their names are kept index-aligned. The whole plan goes as a single
		   // argument named "PIANOGI".
		   lstArguments.add(stIppPGData);
		   lstArgumentsName.add("PIANOGI");
		   
		   // Insert into the logger: input data into Work class
		   
		   log.trace("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class");

		   // Method launched
		   lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
		   // The launcher's result is read as two parallel lists: index 0 holds values and index 1
		   // holds their names. A value counts only when the first name is "PIANOGI_V". Any other
		   // name gives -100. An empty or missing list here throws an unchecked exception, which
		   // the BusinessRuleException catch does not log.
		   if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PIANOGI_V") == 0)
			   	iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
		   else
			   iResult = new Integer(-100);
		   // Insert into the logger the result
		   log.trace("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + iResult.toString());
		   // The commit runs whatever value iResult ended up with, including -100. Only an
		   // SQLException from the commit itself turns into a business error.
		   try
		   {
			   // If everything goes right, database updates are commited
			   pConn.commit();
		   }
		   catch (java.sql.SQLException err4)
		   {
			   // Error into the logger
			   log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err4.toString()+"]");
			   // A commit failure is logged here and then logged again by the outer catch, because
			   // BusinessRuleException is rethrown through it.
			   throw new BusinessRuleException (-100, ((CenBdiResourceBundle)pErrorBundle).getString("ErrorWhileOperatingDatabase"), err4.toString());
		   }
		}
		catch (BusinessRuleException err1)
		{
			// Error into the logger
			log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err1.toString()+"]");
			// Only BusinessRuleException is caught, logged and rethrown unchanged. Other
			// exceptions pass through without an entry in this log.
			throw err1;
		}
		return result;
	}

    /*
     * Each publish method follows the same steps: validate the request, copy it into helper data
     * objects, launch an interface by code with named arguments, then commit the connection.
     * Validation and database failures all surface as BusinessRuleException with code -100.
     */
    private ResultDOMImpl publishRupPianoGiorDeca(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
        ResultDOMImpl result = null;

        return result;
    }

    /**
     * This method handles a plan variation request. The request must be a
     * CenTibRupVariazioniPianoRequestDOMImpl, or the first cast throws ClassCastException.
     */
    private ResultDOMImpl publishRupVariazioniPiano(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
        // Result
        ResultDOMImpl result = null;

        // Request
        CenTibRupVariazioniPianoRequestDOMImpl rq = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano rqRupVariazioniPiano = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales rqRupVariazioniPianoDatosElemCentrales = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales.ListaPlanFecha rqListaPlanFecha = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion rqDatosFechaHoraVariacion = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion.DatosElemProduccion rqDatosElemProd = null;

        CenTibRupVariazioniPianoData stRupVariazioniPianoData = null;
        CenTibRupDatosCentralData stDatosCentralData = null;
        CenTibRupDatosPlanFechaData stDatosPlanFechaData = null;
        CenTibRupDatosFechaHoraVariacionData stDatosFechaHoraVariacionData = null;
        CenTibRupElemData stRupElemData = null;

        ArrayList alRupVariazioniPianoElem = null;
        ArrayList alRupDatosCentralElem = null;
        ArrayList alRupDatosPlanFechaElem = null;
        ArrayList alRupDatosFechaHoraVariacionElem = null;
        ArrayList alRupDatosElemProd = null;

        CenRqHeaderData stHeader = null;

        Integer iResult = null;
        String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;

        int ll_conta_centrales = 0;
        int ll_conta_planes_fecha = 0;
        int ll_conta_fecha_vari = 0;
        int ll_conta_elem_prod = 0;
        int ll_total_centrales = 0;
        int ll_total_planes_fecha = 0;
        int ll_total_fecha_vari = 0;
        int ll_total_elem_prod = 0;

        Log logInstance = null;

        // Parseo que debiera ir en los parametros de entrada
        rq = (CenTibRupVariazioniPianoRequestDOMImpl) request;
        rqRupVariazioniPiano = rq.getRupVariazioniPiano();

        // Generacion del resultado; por defecto
        result = new ResultDOMImpl();
        // The default result only carries the request's user. It is returned as built, whatever
        // value iResult takes.
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntRupVariazioniPiano");
        try {
            // Validación de los parámetros obligatorios
            try {
                // This inner try separates the two validation failures so each maps to its own
                // bundle message. Both become BusinessRuleException with code -100 before any
                // nested list is read.
                rq.validateMandatoryFields();
            } catch (InvalidValueFormatException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                // The caller must supply a CenBdiResourceBundle as errorBundle. Any other
                // ResourceBundle fails this cast with ClassCastException, hiding the validation
                // error.
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // Preparación de los objetos
            stHeader = new CenRqHeaderData(request, conn);
            szInterfaceCode = "TIBPINT004";
            lstArguments = new ArrayList();
            lstArgumentsName = new ArrayList();
            stRupVariazioniPianoData = new CenTibRupVariazioniPianoData();

            // Centrales
            ll_total_centrales = rqRupVariazioniPiano.getListaCentralesCount();
            alRupDatosCentralElem = new ArrayList();
            // The loops build a four-level tree: centrales, then plan fecha, then fecha hora
            // variacion, then elemento produccion. A count of zero at any level leaves an empty
            // list on the parent, never null.
            for (ll_conta_centrales = 0; ll_conta_centrales < ll_total_centrales; ll_conta_centrales++) {
                stDatosCentralData = new CenTibRupDatosCentralData();
                rqRupVariazioniPianoDatosElemCentrales = rqRupVariazioniPiano.getListaCentrales(ll_conta_centrales);

                stDatosCentralData.setCodigoCentral(rqRupVariazioniPianoDatosElemCentrales.getCodigoCentral());

                stDatosCentralData.setIdUnidadProduccion(rqRupVariazioniPianoDatosElemCentrales.getIdUnidadProduccion());

                // Plan fecha
                ll_total_planes_fecha = rqRupVariazioniPianoDatosElemCentrales.getListaPlanFechaCount();
                // A fresh list is created for every parent. Reusing one list would carry children
                // of an earlier parent into the next.
                alRupDatosPlanFechaElem = new ArrayList();
                for (ll_conta_planes_fecha = 0; ll_conta_planes_fecha < ll_total_planes_fecha; ll_conta_planes_fecha++) {
                    stDatosPlanFechaData = new CenTibRupDatosPlanFechaData();
                    rqListaPlanFecha = rqRupVariazioniPianoDatosElemCentrales.getListaPlanFecha(ll_conta_planes_fecha);

                    // A new java.util.Date is built from the request date's millisecond value. If
                    // getFecha() gave null, getTime() would throw NullPointerException.
                    stDatosPlanFechaData.setFecha(new Date(rqListaPlanFecha.getFecha().getTime()));

                    // Fecha hora variacion
                    alRupDatosFechaHoraVariacionElem = new ArrayList();
                    ll_total_fecha_vari = rqListaPlanFecha.getDatosFechaHoraVariacionCount();
                    for (ll_conta_fecha_vari = 0; ll_conta_fecha_vari < ll_total_fecha_vari; ll_conta_fecha_vari++) {
                        rqDatosFechaHoraVariacion = rqListaPlanFecha.getDatosFechaHoraVariacion(ll_conta_fecha_vari);

                        stDatosFechaHoraVariacionData = new CenTibRupDatosFechaHoraVariacionData();

                        // The same millisecond conversion as the plan date. The motivation fields
                        // below are passed on unchanged.
                        stDatosFechaHoraVariacionData.setFechaHoraVariacion(new Date(rqDatosFechaHoraVariacion.getFechaHoraVariacion().getTime()));

                        stDatosFechaHoraVariacionData.setDisponibilidadUp(rqDatosFechaHoraVariacion.getDisponibilidadUp());

                        stDatosFechaHoraVariacionData.setIdMotivacion(rqDatosFechaHoraVariacion.getIdMotivacion());

                        stDatosFechaHoraVariacionData.setDesMotivacion(rqDatosFechaHoraVariacion.getDesMotivacion());

                        // Elemento-produccion

                        ll_total_elem_prod = rqDatosFechaHoraVariacion.getDatosElemProduccionCount();
                        alRupDatosElemProd = new ArrayList();
                        for (ll_conta_elem_prod = 0; ll_conta_elem_prod < ll_total_elem_prod; ll_conta_elem_prod++) {

                            rqDatosElemProd = rqDatosFechaHoraVariacion.getDatosElemProduccion(ll_conta_elem_prod);

                            stRupElemData = new CenTibRupElemData();

                            // Vector RupElemProd data

                            stRupElemData.setIdAsetoRup(rqDatosElemProd.getIdAsetoRup());

                            stRupElemData.setCodAseto(rqDatosElemProd.getCodAseto());

                            stRupElemData.setDisponibilidadAseto(rqDatosElemProd.getDisponibilidadAseto());

                            stRupElemData.setPotMax(rqDatosElemProd.getPotMax());

                            stRupElemData.setPotMin(rqDatosElemProd.getPotMin());

                            stRupElemData.setPotBruta(rqDatosElemProd.getPotBruta());

                            stRupElemData.setSemibanda(rqDatosElemProd.getSemibanda());

                            stRupElemData.setGradienteDown(rqDatosElemProd.getGradienteDown());

                            stRupElemData.setGradienteUp(rqDatosElemProd.getGradienteUp());

                            stRupElemData.setTcaDown(rqDatosElemProd.getTcaDown());

                            stRupElemData.setTcaUp(rqDatosElemProd.getTcaUp());

                            stRupElemData.setTiempoArresto(rqDatosElemProd.getTiempoArresto());

                            stRupElemData.setTiempoAviamiento(rqDatosElemProd.getTiempoAviamiento());

                            stRupElemData.setFecHorAct(rqDatosElemProd.getFecHorAct());

                            stRupElemData.setNote(rqDatosElemProd.getNote());

                            alRupDatosElemProd.add(stRupElemData);
                        }
                        stDatosFechaHoraVariacionData.setDatosElemProduccion(alRupDatosElemProd);
                        alRupDatosFechaHoraVariacionElem.add(stDatosFechaHoraVariacionData);
                    }

                    stDatosPlanFechaData.setDatosFechaHoraVariacion(alRupDatosFechaHoraVariacionElem);
                    alRupDatosPlanFechaElem.add(stDatosPlanFechaData);
                }
                stDatosCentralData.setListaPlanFecha(alRupDatosPlanFechaElem);

                alRupDatosCentralElem.add(stDatosCentralData);
            }
            stRupVariazioniPianoData.setListaCentrales(alRupDatosCentralElem);


            // lstArguments and lstArgumentsName are parallel lists, so an argument and its name
            // must be added at the same index. VARPIANO is the name paired with interface
            // TIBPINT004.
            lstArguments.add(stRupVariazioniPianoData);
            lstArgumentsName.add("VARPIANO");

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

            // Lanzadera de interficies
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

            // Obtencion del resultado segun codigo de interficie
            if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("VARPIANO_V") == 0)
            // resultado[0] -> objeto result
            // resultado[1] -> Nombre del campo
            // [0]/.get(0) -> First argument/element
            {
                // Only when the first name in the second returned list is exactly VARPIANO_V is
                // the first object of the first list taken as the outcome. That object must be an
                // Integer, or the cast throws ClassCastException.
                iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
            } else {
                // Any other returned name falls back to -100, the same code used for the business
                // rule errors here. No exception is thrown, and the method still goes on to
                // commit.
                iResult = new Integer(-100);
            }

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

            try {
                // The commit runs after the launch, whatever iResult came back. An SQLException
                // here becomes ErrorWhileOperatingDatabase with code -100.
                conn.commit();
            } catch (SQLException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }
        } catch (BusinessRuleException e) {
            throw e;
        }

        return result;
    }

    /**
     * This method handles a single flat UPNE registry record under interface TIBPINT027, with
     * argument name RUPANAUP_NE and expected result name RUPANAUP_NE_V.
     */
    private ResultDOMImpl publishRupAnagraficaUPNE(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
        // Result
        ResultDOMImpl result = null;

        // Request
        CenTibRupAnagraficaUPNERequestDOMImpl rq = null;
        ICenTibRupAnagraficaUPNERequest.RupAnagraficaUPNE rqRupAnagraficaUPNE = null;

        CenTibRupAnagraficaUPNEData stRupAnagraficaUPNEData = null;

        CenRqHeaderData stHeader = null;

        Integer iResult = null;
        String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;

        Log logInstance = null;

        // Parseo que debiera ir en los parametros de entrada
        rq = (CenTibRupAnagraficaUPNERequestDOMImpl) request;

        // Generacion del resultado; por defecto
        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntSapPmCatAdmNE");
        try {
            // Validación de los parámetros obligatorios
            rq.validateMandatoryFields();
            rqRupAnagraficaUPNE = rq.getRupAnagraficaUPNE();

            // Preparación de los objetos
            stHeader = new CenRqHeaderData(request, conn);
            szInterfaceCode = "TIBPINT027";
            lstArguments = new ArrayList();
            lstArgumentsName = new ArrayList();
            stRupAnagraficaUPNEData = new CenTibRupAnagraficaUPNEData();

            stRupAnagraficaUPNEData.setCodUP(rqRupAnagraficaUPNE.getCodUP());

            stRupAnagraficaUPNEData.setIdMsg(rqRupAnagraficaUPNE.getIdMsg());

            // The request's Fecha is stored as FecHorAct. There is no conversion to a new Date
            // here, unlike the variation dates.
            stRupAnagraficaUPNEData.setFecHorAct(rqRupAnagraficaUPNE.getFecha());

            stRupAnagraficaUPNEData.setDesExito(rqRupAnagraficaUPNE.getDesExito());

            lstArguments.add(stRupAnagraficaUPNEData);
            lstArgumentsName.add("RUPANAUP_NE");

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

            // Lanzadera de interficies
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

            // Obtencion del resultado segun codigo de interficie
            if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("RUPANAUP_NE_V") == 0)
            // resultado[0] -> objeto result
            // resultado[1] -> Nombre del campo
            // [0]/.get(0) -> First argument/element
            {
                // The same field-name check as in the variation method applies, and a mismatch
                // again gives -100.
                iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
            } else {
                iResult = new Integer(-100);
            }

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

            // A commit failure is caught by the SQLException handler below and reported as
            // ErrorWhileOperatingDatabase.
            conn.commit();
        } catch (InvalidValueFormatException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
        } catch (MissingMandatoryFieldException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
        } catch (SQLException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
        }

        return result;
    }

  /*
   * Each private method follows the same order: cast the request, validate it, build the header on
   * the given connection, launch one interface by code with a single named argument, then commit.
   * The three methods differ only in request type, interface code and argument name.
   */
  ///////////////////////////////////////////////////////////////////
  /// LANZAMIENTO INTERFAZ DE SALIDA SAP_PM_CREA_ADM
  ///////////////////////////////////////////////////////////////////
  private ResultDOMImpl publishSapPmCreaAdm(Connection conn,
                                            ResourceBundle errorBundle, Request request) throws
      BusinessRuleException,
      InvalidResult,
      InvalidRequest {
    ResultDOMImpl result = null;
    CenTibSapPmCreaAdmRequestDOMImpl rq = null;
    ICenTibSapPmCreaAdmRequest.SapPmCreaAdm rqSapPmCreaAdm = null;
    CenTibSapPmCreaAdmData stSapPmCreaAdmData = null;
    CenRqHeaderData stHeader = null;
    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    // The request must be a CenTibSapPmCreaAdmRequestDOMImpl. Any other type throws
    // ClassCastException before the start of the method is traced.
    rq = (CenTibSapPmCreaAdmRequestDOMImpl)request;
    rqSapPmCreaAdm = rq.getSapPmCreaAdm();
    result = new ResultDOMImpl();
    // The result holds only the calling user. It is returned only after a successful commit.
    result.setUser(request.getUser());
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del método CenIntSapPmCreaAdm");
    try {
      // Validación de los parámetros de entrada del servicio
      try {
        // Validamos todos los campos y la integridad del objeto local
        rq.validateMandatoryFields();
      }
      catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        // errorBundle must be a CenBdiResourceBundle, or this cast throws ClassCastException in
        // place of the intended business error.
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("InvalidRequestXMLFormat"), e.toString());
      }
      catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }
      // Se crea la cabecera extendida de la invocación.
      stHeader = new CenRqHeaderData(request, conn);
      // Ejecuta la interfaz con los parámetros recibidos
      szInterfaceCode = "TIBPINT009";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();
      stSapPmCreaAdmData = new CenTibSapPmCreaAdmData();
      // Each field is set only when the request carries it, so an absent field keeps whatever
      // default the data object has and is never overwritten with null.
      if(rqSapPmCreaAdm.getTipoAviso()!=null)
        stSapPmCreaAdmData.setTipoAviso(rqSapPmCreaAdm.getTipoAviso());
      if(rqSapPmCreaAdm.getCodSedeTecnica()!=null)
        stSapPmCreaAdmData.setCodSedeTecnica(rqSapPmCreaAdm.getCodSedeTecnica());
      if(rqSapPmCreaAdm.getCodAnomaliaOCEN()!=null)
        stSapPmCreaAdmData.setCodAnomaliaOCEN(rqSapPmCreaAdm.getCodAnomaliaOCEN());
      if(rqSapPmCreaAdm.getCodUsuarioAct()!=null)
        stSapPmCreaAdmData.setCodUsuarioAct(rqSapPmCreaAdm.getCodUsuarioAct());
      // Dates are copied into new java.util.Date objects built from the millisecond value, so the
      // data object never holds the request's own date instance, and a subtype such as Timestamp
      // arrives as a plain Date.
      if(rqSapPmCreaAdm.getFecHorVerif()!=null)
        stSapPmCreaAdmData.setFecHorVerif(new Date(rqSapPmCreaAdm.getFecHorVerif().getTime()));
      if(rqSapPmCreaAdm.getPrioridad()!=null)
        stSapPmCreaAdmData.setPrioridad(rqSapPmCreaAdm.getPrioridad());
      if(rqSapPmCreaAdm.getCodGrupoCondiciones()!=null)
        stSapPmCreaAdmData.setCodGrupoCondiciones(rqSapPmCreaAdm.getCodGrupoCondiciones());
      if(rqSapPmCreaAdm.getCodCondiciones()!=null)
        stSapPmCreaAdmData.setCodCondiciones(rqSapPmCreaAdm.getCodCondiciones());
      if(rqSapPmCreaAdm.getCodGrupoCausa()!=null)
        stSapPmCreaAdmData.setCodGrupoCausa(rqSapPmCreaAdm.getCodGrupoCausa());
      if(rqSapPmCreaAdm.getCodCausa()!=null)
        stSapPmCreaAdmData.setCodCausa(rqSapPmCreaAdm.getCodCausa());
      if(rqSapPmCreaAdm.getCodGrupoDesc()!=null)
        stSapPmCreaAdmData.setCodGrupoDesc(rqSapPmCreaAdm.getCodGrupoDesc());
      if(rqSapPmCreaAdm.getCodDesc()!=null)
        stSapPmCreaAdmData.setCodDesc(rqSapPmCreaAdm.getCodDesc());
      if(rqSapPmCreaAdm.getCodGrupoTipoOt()!=null)
        stSapPmCreaAdmData.setCodGrupoTipoOt(rqSapPmCreaAdm.getCodGrupoTipoOt());
      if(rqSapPmCreaAdm.getCodTipoOt()!=null)
        stSapPmCreaAdmData.setCodTipoOt(rqSapPmCreaAdm.getCodTipoOt());
      if(rqSapPmCreaAdm.getDesTipoOt()!=null)
        stSapPmCreaAdmData.setDesTipoOt(rqSapPmCreaAdm.getDesTipoOt());
      if(rqSapPmCreaAdm.getDesAnomaliaOCEN()!=null)
        stSapPmCreaAdmData.setDesAnomaliaOCEN(rqSapPmCreaAdm.getDesAnomaliaOCEN());
      if(rqSapPmCreaAdm.getFechaIni()!=null)
        stSapPmCreaAdmData.setFechaIni(new Date(rqSapPmCreaAdm.getFechaIni().getTime()));
      if(rqSapPmCreaAdm.getFechaFin()!=null)
        stSapPmCreaAdmData.setFechaFin(new Date(rqSapPmCreaAdm.getFechaFin().getTime()));
      if(rqSapPmCreaAdm.getParametrosTecnicos()!=null)
        stSapPmCreaAdmData.setParametrosTecnicos(rqSapPmCreaAdm.getParametrosTecnicos());
      if(rqSapPmCreaAdm.getSapClient()!=null)
        stSapPmCreaAdmData.setSapClient(rqSapPmCreaAdm.getSapClient());
      if(rqSapPmCreaAdm.getSapSystem()!=null)
        stSapPmCreaAdmData.setSapSystem(rqSapPmCreaAdm.getSapSystem());
      if(rqSapPmCreaAdm.getSistemaDestinatario()!=null)
        stSapPmCreaAdmData.setSistemaDestinatario(rqSapPmCreaAdm.getSistemaDestinatario());
      if(rqSapPmCreaAdm.getSistemaMittente()!=null)
        stSapPmCreaAdmData.setSistemaMittente(rqSapPmCreaAdm.getSistemaMittente());
      // Arguments and their names are parallel lists: the name at position i labels the argument
      // at position i. The launch answers under "CREAADM_V", which is checked below.
      lstArguments.add(stSapPmCreaAdmData);
      lstArgumentsName.add("CREAADM");
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Datos de entrada introducidos en Work class");
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
          szInterfaceCode, lstArguments, lstArgumentsName);
      // The launch result is read positionally: index 1 holds the list of result names and index 0
      // the values in the same order, and only the first entry of each is looked at. If that first
      // name is "CREAADM_V" its value must be an Integer; any other name yields -100, the same
      // code the error paths use. A result with fewer than two lists, or an empty one, fails here
      // with an IndexOutOfBoundsException.
      if ( ( (String) ( (ArrayList)lstResult.get(1)).get(0)).compareTo("CREAADM_V") == 0) {
        // iResult feeds only the trace line below. The returned result carries just the user,
        // whatever value the interface returns.
        iResult = (Integer) ( (ArrayList)lstResult.get(0)).get(0);
      }
      else {
        iResult = new Integer( -100);
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: El resultado es " + iResult.toString());
      try {
        // The header was built on this same connection, so any database work done during the
        // launch becomes permanent only at this commit. A failed commit is reported as code -100
        // with the ErrorWhileOperatingDatabase message.
        conn.commit();
        return result;
      }
      catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("ErrorWhileOperatingDatabase"), e.toString());
      }
    }
    catch (BusinessRuleException e) {
      // Only BusinessRuleException is caught here, so a validation or commit failure is written to
      // the error log twice, once where it was raised and once here, before being rethrown
      // unchanged. Other exceptions from the launch pass through without this log line.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw e;
    }
  }


  ///////////////////////////////////////////////////////////////////
  /// LANZAMIENTO INTERFAZ DE SALIDA SAP_PM_CAT_PERFIL
  ///////////////////////////////////////////////////////////////////
  private ResultDOMImpl publishSapPmCatPerfil(Connection conn,
                                              ResourceBundle errorBundle, Request request) throws
      BusinessRuleException,
      InvalidResult,
      InvalidRequest {
    ResultDOMImpl result = null;
    CenTibSapPmCatPerfilAddNERequestDOMImpl rq = null;
    ICenTibSapPmCatPerfilAddNERequest.SapPmCatPerfilAddNE rqSapPmCatPerfilAddNE = null;
    CenTibSapPmCatPerfilAddNEData dtSapPmCatPerfilAddNEData = null;
    CenRqHeaderData stHeader = null;
    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    rq = (CenTibSapPmCatPerfilAddNERequestDOMImpl)request;
    rqSapPmCatPerfilAddNE = rq.getSapPmCatPerfilAddNE();
    result = new ResultDOMImpl();
    result.setUser(request.getUser());
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del método CenIntSapPmCatPerfilNE");
    try {
      // Validación de los parámetros de entrada del servicio
      try {
        // Validamos todos los campos y la integridad del objeto local
        rq.validateMandatoryFields();
      }
      catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("InvalidRequestXMLFormat"), e.toString());
      }
      catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }
      // Se crea la cabecera extendida de la invocación.
      stHeader = new CenRqHeaderData(request, conn);
      // Ejecuta la interfaz con los parámetros recibidos
      szInterfaceCode = "TIBPINT028";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();
      dtSapPmCatPerfilAddNEData = new CenTibSapPmCatPerfilAddNEData();
      // Unlike the CreaAdm method, every field is copied without a null check, so absent request
      // values reach the data object as null. The date value is passed as is, not copied.
      dtSapPmCatPerfilAddNEData.setCodPerfil(rqSapPmCatPerfilAddNE.getCodPerfil());
      dtSapPmCatPerfilAddNEData.setFecAct(rqSapPmCatPerfilAddNE.getFecAct());
      dtSapPmCatPerfilAddNEData.setDesExito(rqSapPmCatPerfilAddNE.getDesExito());
      dtSapPmCatPerfilAddNEData.setCodExito(rqSapPmCatPerfilAddNE.getCodExito());
      dtSapPmCatPerfilAddNEData.setSapClient(rqSapPmCatPerfilAddNE.getSapClient());
      dtSapPmCatPerfilAddNEData.setSapSystem(rqSapPmCatPerfilAddNE.getSapSystem());
      dtSapPmCatPerfilAddNEData.setDestSystem(rqSapPmCatPerfilAddNE.getDesSystem());
      lstArguments.add(dtSapPmCatPerfilAddNEData);
      lstArgumentsName.add("CATPERADD_NE");
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Datos de entrada introducidos en Work class");
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
          szInterfaceCode, lstArguments, lstArgumentsName);
      // The same positional rule applies as in the CreaAdm method: only the first result name is
      // compared against "CATPERADD_NE_V", and any other name yields -100.
      if ( ( (String) ( (ArrayList)lstResult.get(1)).get(0)).compareTo("CATPERADD_NE_V") == 0) {
        iResult = (Integer) ( (ArrayList)lstResult.get(0)).get(0);
      }
      else {
        iResult = new Integer( -100);
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: El resultado es " + iResult.toString());
      try {
        conn.commit();
        return result;
      }
      catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("ErrorWhileOperatingDatabase"), e.toString());
      }
    }
    catch (BusinessRuleException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw e;
    }
  }



  ///////////////////////////////////////////////////////////////////
  /// LANZAMIENTO INTERFAZ DE SALIDA SAP_PS_IP_NET_NEW
  ///////////////////////////////////////////////////////////////////
  private ResultDOMImpl publishSapPsIpNetNew(Connection conn,
                                             ResourceBundle errorBundle, Request request) throws
      BusinessRuleException,
      InvalidResult,
      InvalidRequest {
    ResultDOMImpl result = null;
    CenTibSapPsIpNetNewNERequestDOMImpl rq = null;
    ICenTibSapPsIpNetNewNERequest.SapPsIpNetNewNE rqSapPsIpNetNewNE = null;
    CenTibSapPsIpNetNewNEData dtSapPsIpNetNewNEData = null;
    CenRqHeaderData stHeader = null;
    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    rq = (CenTibSapPsIpNetNewNERequestDOMImpl)request;
    rqSapPsIpNetNewNE = rq.getSapPsIpNetNewNE();
    result = new ResultDOMImpl();
    result.setUser(request.getUser());
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del método CenIntSapPsIpNetNewNE");
    try {
      // Validación de los parámetros de entrada del servicio
      try {
        // Validamos todos los campos y la integridad del objeto local
        rq.validateMandatoryFields();
      }
      catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("InvalidRequestXMLFormat"), e.toString());
      }
      catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }
      // Se crea la cabecera extendida de la invocación.
      stHeader = new CenRqHeaderData(request, conn);
      // Ejecuta la interfaz con los parámetros recibidos
      szInterfaceCode = "TIBPINT021";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();
      dtSapPsIpNetNewNEData = new CenTibSapPsIpNetNewNEData();
      // All nine fields are copied without a null check, so absent values arrive as null.
      dtSapPsIpNetNewNEData.setCodNetwork(rqSapPsIpNetNewNE.getCodNetwork());
      dtSapPsIpNetNewNEData.setNetworkOperation(rqSapPsIpNetNewNE.getNetworkOperation());
      dtSapPsIpNetNewNEData.setCodRdl(rqSapPsIpNetNewNE.getCodRdl());
      dtSapPsIpNetNewNEData.setTipoActividad(rqSapPsIpNetNewNE.getTipoActividad());
      dtSapPsIpNetNewNEData.setFecActualizacion(rqSapPsIpNetNewNE.getFecActualizacion());
      dtSapPsIpNetNewNEData.setHorActualizacion(rqSapPsIpNetNewNE.getHorActualizacion());
      dtSapPsIpNetNewNEData.setDesExito(rqSapPsIpNetNewNE.getDesExito());
      dtSapPsIpNetNewNEData.setCodExito(rqSapPsIpNetNewNE.getCodExito());
      dtSapPsIpNetNewNEData.setIdMsg(rqSapPsIpNetNewNE.getIdMsg());
      lstArguments.add(dtSapPsIpNetNewNEData);
      lstArgumentsName.add("IPNETNEW_NE");
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Datos de entrada introducidos en Work class");
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
          szInterfaceCode, lstArguments, lstArgumentsName);
      // Only the first result name is compared against "IPNETNEW_NE_V"; any other name yields
      // -100, and a short or empty result list throws IndexOutOfBoundsException.
      if ( ( (String) ( (ArrayList)lstResult.get(1)).get(0)).compareTo("IPNETNEW_NE_V") == 0) {
        iResult = (Integer) ( (ArrayList)lstResult.get(0)).get(0);
      }
      else {
        iResult = new Integer( -100);
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: El resultado es " + iResult.toString());
      try {
        conn.commit();
        return result;
      }
      catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("ErrorWhileOperatingDatabase"), e.toString());
      }
    }
    catch (BusinessRuleException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw e;
    }
  }

	/*
	 * Service implementation with one private publisher per message type. Each publisher validates its
	 * request, wraps the fields in one data object, launches the matching interface, and commits the
	 * connection on success.
	 */
	/**
	 * Publishes a network update through interface TIBPINT022. Validation and commit failures
	 * leave as BusinessRuleException with code -100. The returned result carries only the
	 * requesting user.
	 */
	private ResultDOMImpl publishSapPsIpNetUpdate(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetUpdateNERequestDOMImpl
			rq =
				null;
		ICenTibSapPsIpNetUpdateNERequest.SapPsIpNetUpdateNE
			rqSapPsIpNetUpdateNE =
				null;
		CenTibSapPsIpNetUpdateNEData dtSapPsIpNetUpdateNEData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;	
			
		// The request must be a CenTibSapPsIpNetUpdateNERequestDOMImpl. Any other Request type
		// fails here with ClassCastException, before the start trace is written.
		rq =
			(
				CenTibSapPsIpNetUpdateNERequestDOMImpl) request;
		rqSapPsIpNetUpdateNE =
			rq.getSapPsIpNetUpdateNE();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance =
			Log.getInstance();
		// Every log line is prefixed with java.sql.Timestamp.toString(), in the form yyyy-mm-dd
		// hh:mm:ss.fffffffff.
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método SapPsIpNetUpdateNE");
		
		try {
			
			// Request
			try {
				// Both validation failures map to the same code, -100, and differ only in the
				// message key. The header and interface launch are reached only when validation
				// passes.
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				// errorBundle must be a CenBdiResourceBundle. Otherwise this cast throws
				// ClassCastException and replaces the BusinessRuleException.
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT022";
			// The two lists are parallel: the object at index n is passed under the name at index
			// n. Adds must stay in step.
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPsIpNetUpdateNEData = new CenTibSapPsIpNetUpdateNEData();
			dtSapPsIpNetUpdateNEData.setCodNetwork(rqSapPsIpNetUpdateNE.getCodNetwork());
			dtSapPsIpNetUpdateNEData.setNetworkOperation(rqSapPsIpNetUpdateNE.getNetworkOperation());
			dtSapPsIpNetUpdateNEData.setCodRdl(rqSapPsIpNetUpdateNE.getCodRdl());
			dtSapPsIpNetUpdateNEData.setTipoActividad(rqSapPsIpNetUpdateNE.getTipoActividad());
			dtSapPsIpNetUpdateNEData.setFecActualizacion(rqSapPsIpNetUpdateNE.getFecActualizacion());
			dtSapPsIpNetUpdateNEData.setHorActualizacion(rqSapPsIpNetUpdateNE.getHorActualizacion());
			dtSapPsIpNetUpdateNEData.setCodExito(rqSapPsIpNetUpdateNE.getCodExito());
			dtSapPsIpNetUpdateNEData.setDesExito(rqSapPsIpNetUpdateNE.getDesExito());
			dtSapPsIpNetUpdateNEData.setIdMsg(rqSapPsIpNetUpdateNE.getIdMsg());

			// Add aguments
			lstArguments.add(dtSapPsIpNetUpdateNEData);
			
			lstArgumentsName.add("IPNETUPD_NE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");					
			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Values come back at index 0 and their names at index 1. The value is taken only when
			// the first name is the argument name plus "_V", for example "IPNETUPD_NE" gives
			// "IPNETUPD_NE_V". Otherwise iResult becomes -100. An empty outer or inner list throws
			// IndexOutOfBoundsException, and a non-Integer value throws ClassCastException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("IPNETUPD_NE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
						
			try {				
				// This commit is reached only when the launch returns normally, whatever iResult
				// is. A launch exception skips it. A commit failure becomes code -100 with the
				// database message key.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			// BusinessRuleExceptions thrown by the inner catches pass through here as well, so
			// they are logged twice. InvalidResult, InvalidRequest and runtime exceptions are not
			// caught and skip this log line.
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/**
	 * Same flow as publishSapPsIpNetUpdate, for interface TIBPINT024 with one argument named
	 * "OPMIDNEW_NE".
	 */
	private ResultDOMImpl publishSapPmOdmPmidNew(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidNewNERequestDOMImpl
			rq =
				null;
		ICenTibSapPmOdmPmidNewNERequest.SapPmOdmPmidNewNE
			rqSapPmOdmPmidNewNE =
				null;
		CenTibSapPmOdmPmidNewNEData dtSapPmOdmPmidNewNEData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;		
			
		// The request must be a CenTibSapPmOdmPmidNewNERequestDOMImpl, or this cast throws
		// ClassCastException.
		rq =
			(
				CenTibSapPmOdmPmidNewNERequestDOMImpl) request;
		rqSapPmOdmPmidNewNE =
			rq.getSapPmOdmPmidNewNE();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		
		logInstance =
			Log.getInstance();
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPmOdmPmidNewNE");
		try {
			
			// Request
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT024";
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPmOdmPmidNewNEData = new CenTibSapPmOdmPmidNewNEData();
			dtSapPmOdmPmidNewNEData.setCodOdm(rqSapPmOdmPmidNewNE.getCodOdm());
			dtSapPmOdmPmidNewNEData.setOperacionOdm(rqSapPmOdmPmidNewNE.getOperacionOdm());
			dtSapPmOdmPmidNewNEData.setCodRdl(rqSapPmOdmPmidNewNE.getCodRdl());
			dtSapPmOdmPmidNewNEData.setTipoActividad(rqSapPmOdmPmidNewNE.getTipoActividad());
			dtSapPmOdmPmidNewNEData.setFecActualizacion(rqSapPmOdmPmidNewNE.getFecActualizacion());
			dtSapPmOdmPmidNewNEData.setHorActualizacion(rqSapPmOdmPmidNewNE.getHorActualizacion());
			dtSapPmOdmPmidNewNEData.setDesExito(rqSapPmOdmPmidNewNE.getDesExito());
			dtSapPmOdmPmidNewNEData.setCodExito(rqSapPmOdmPmidNewNE.getCodExito());
			dtSapPmOdmPmidNewNEData.setIdMsg(rqSapPmOdmPmidNewNE.getIdMsg());			

			// Add aguments
			lstArguments.add(dtSapPmOdmPmidNewNEData);
			
			// This name must match the "_V" check below. Renaming one side alone makes every call
			// log -100.
			lstArgumentsName.add("OPMIDNEW_NE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");					
			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Accept the value only when the first name is "OPMIDNEW_NE_V"; otherwise use -100.
			// Empty result lists throw IndexOutOfBoundsException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDNEW_NE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
						
			try {				
				// Commits only after a normal launch. A failure is rethrown as code -100.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/**
	 * Same flow as publishSapPsIpNetUpdate, for interface TIBPINT025 with one argument named
	 * "OPMIDUPD_NE".
	 */
	private ResultDOMImpl publishSapPmOdmPmidUpdate(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidUpdateNERequestDOMImpl
			rq =
				null;
		ICenTibSapPmOdmPmidUpdateNERequest.SapPmOdmPmidUpdateNE
			rqSapPmOdmPmidUpdateNE =
				null;
		CenTibSapPmOdmPmidUpdateNEData dtSapPmOdmPmidUpdateNEData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;	
			
		// The request must be a CenTibSapPmOdmPmidUpdateNERequestDOMImpl, or this cast throws
		// ClassCastException.
		rq =
			(
				CenTibSapPmOdmPmidUpdateNERequestDOMImpl) request;
		rqSapPmOdmPmidUpdateNE =
			rq.getSapPmOdmPmidUpdateNE();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		
		logInstance =
			Log.getInstance();
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPmOdmPmidUpdateNE");
		
		try {
			
			// Request
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT025";
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPmOdmPmidUpdateNEData = new CenTibSapPmOdmPmidUpdateNEData();
			dtSapPmOdmPmidUpdateNEData.setCodOdm(rqSapPmOdmPmidUpdateNE.getCodOdm());
			dtSapPmOdmPmidUpdateNEData.setOperacionOdm(rqSapPmOdmPmidUpdateNE.getOperacionOdm());
			dtSapPmOdmPmidUpdateNEData.setCodRdl(rqSapPmOdmPmidUpdateNE.getCodRdl());
			dtSapPmOdmPmidUpdateNEData.setTipoActividad(rqSapPmOdmPmidUpdateNE.getTipoActividad());
			dtSapPmOdmPmidUpdateNEData.setFecActualizacion(rqSapPmOdmPmidUpdateNE.getFecActualizacion());
			dtSapPmOdmPmidUpdateNEData.setHorActualizacion(rqSapPmOdmPmidUpdateNE.getHorActualizacion());
			dtSapPmOdmPmidUpdateNEData.setDesExito(rqSapPmOdmPmidUpdateNE.getDesExito());
			dtSapPmOdmPmidUpdateNEData.setCodExito(rqSapPmOdmPmidUpdateNE.getCodExito());
			dtSapPmOdmPmidUpdateNEData.setIdMsg(rqSapPmOdmPmidUpdateNE.getIdMsg());
			

			// Add aguments
			lstArguments.add(dtSapPmOdmPmidUpdateNEData);
			
			// Paired with the "OPMIDUPD_NE_V" check below. Both names must change together.
			lstArgumentsName.add("OPMIDUPD_NE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");					
			
			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Accept the value only when the first name is "OPMIDUPD_NE_V"; otherwise use -100.
			// Empty result lists throw IndexOutOfBoundsException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDUPD_NE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
		
			try {				
				// Commits only after a normal launch. A failure is rethrown as code -100.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/**
	 * Same flow as publishSapPsIpNetUpdate, for interface TIBPINT023 with one argument named
	 * "IPNETDEGE". Its data object carries start and end values and a state instead of the
	 * activity and update fields.
	 */
	private ResultDOMImpl publishSapPsIpNetDegeAdd(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetDegeAddRequestDOMImpl
			rq =
				null;
		ICenTibSapPsIpNetDegeAddRequest.SapPsIpNetDegeAdd
			rqSapPsIpNetDegeAdd =
				null;
		CenTibSapPsIpNetDegeAddData dtSapPsIpNetDegeAddData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;	
			
		// The request must be a CenTibSapPsIpNetDegeAddRequestDOMImpl, or this cast throws
		// ClassCastException.
		rq =
			(
				CenTibSapPsIpNetDegeAddRequestDOMImpl) request;
		rqSapPsIpNetDegeAdd =
			rq.getSapPsIpNetDegeAdd();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		
		logInstance =
			Log.getInstance();
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPsIpNetDegeAdd");
		
		try {
			
			// Request
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT023";
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPsIpNetDegeAddData = new CenTibSapPsIpNetDegeAddData();
			dtSapPsIpNetDegeAddData.setCodNetwork(rqSapPsIpNetDegeAdd.getCodNetwork());
			dtSapPsIpNetDegeAddData.setNetworkOperation(rqSapPsIpNetDegeAdd.getNetworkOperation());
			dtSapPsIpNetDegeAddData.setCodRdl(rqSapPsIpNetDegeAdd.getCodRdl());
			dtSapPsIpNetDegeAddData.setFecHorIniIndisp(rqSapPsIpNetDegeAdd.getFecHorIniIndisp());
			dtSapPsIpNetDegeAddData.setFecHorFinIndisp(rqSapPsIpNetDegeAdd.getFecHorFinIndisp());
			dtSapPsIpNetDegeAddData.setCodIndisp(rqSapPsIpNetDegeAdd.getCodIndisp());
			dtSapPsIpNetDegeAddData.setEstadoIndisp(rqSapPsIpNetDegeAdd.getEstadoIndisp());
			dtSapPsIpNetDegeAddData.setIdMsg(rqSapPsIpNetDegeAdd.getIdMsg());
			

			// Add aguments
			lstArguments.add(dtSapPsIpNetDegeAddData);
			
			// Paired with the "IPNETDEGE_V" check below. Both names must change together.
			lstArgumentsName.add("IPNETDEGE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Accept the value only when the first name is "IPNETDEGE_V"; otherwise use -100.
			// Empty result lists throw IndexOutOfBoundsException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("IPNETDEGE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
			
			try {				
				// Commits only after a normal launch. A failure is rethrown as code -100.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			// Failures from the inner catches are logged a second time here before being rethrown.
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/*
	 * Service that publishes four kinds of request, each through its own numbered interface code:
	 * TIBPINT026, TIBPINT030, TIBPINT031 and TIBPINT032. Every publish method runs the same steps in
	 * the same order: validate mandatory fields, build the BDI header, launch the interface by name,
	 * read the named output and commit. Only a commit that succeeds returns a result.
	 */
	/**
	 * <p>
   * Este m&eacute;todo analiza la petici&oacute;n entrante y verifica 
   * si tiene forma v&aacute;lida. Recoge los datos del objeto request que encapsula 
   * la petici&oacute;n, lanza la interfaz correspondiente y confirma 
   * la transacci&oacute;n.
   * Cualquier excepci&oacute;n tratada en el proceso dar&aacute; un resultado
   *  de tipo negocio para informar de lo sucedido al cliente.
   * </p>
	 *
	 * @param conn Conexi&oacute;n a BBDD
	 * @param errorBundle Recursos de entrada a las excepciones
	 * @param request Objeto que encapsula la parametrizaci&oacute;n de la operaci&oacute;n
   * @return Objeto resultado
	 */
	private ResultDOMImpl publishSapPmOdmPmidDegeAdd(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidDegeAddRequestDOMImpl rq = null;
		ICenTibSapPmOdmPmidDegeAddRequest.SapPmOdmPmidDegeAdd rqSapPmOdmPmidDegeAdd = null;
		CenTibSapPmOdmPmidDegeAddData dtSapPmOdmPmidDegeAddData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;
	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibSapPmOdmPmidDegeAddRequestDOMImpl) request;
		rqSapPmOdmPmidDegeAdd = rq.getSapPmOdmPmidDegeAdd();
	
		result = new ResultDOMImpl();
		// Only this method sets the requesting user on the result. The other publish methods
		// return a result without it.
		result.setUser(request.getUser());
	
		logInstance = Log.getInstance();
		// Every log line is prefixed with the current time in Timestamp format, so the entries of
		// one request can be ordered.
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmOdmPmidDegeAdd");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				// Both validation failures use code -100 and differ only in the message key.
				// errorBundle must be a CenBdiResourceBundle or the cast throws instead.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT026";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtSapPmOdmPmidDegeAddData = new CenTibSapPmOdmPmidDegeAddData();
			// The request values are copied field by field into the data object. The launcher
			// receives only this object, so a new request field is ignored until a matching set
			// call is added here.
			dtSapPmOdmPmidDegeAddData.setCodOdm(rqSapPmOdmPmidDegeAdd.getCodOdm());
			dtSapPmOdmPmidDegeAddData.setOperacionOdm(rqSapPmOdmPmidDegeAdd.getOperacionOdm());
			dtSapPmOdmPmidDegeAddData.setCodRdl(rqSapPmOdmPmidDegeAdd.getCodRdl());
			dtSapPmOdmPmidDegeAddData.setFecHorIniIndisp(rqSapPmOdmPmidDegeAdd.getFecHorIniIndisp());
			dtSapPmOdmPmidDegeAddData.setFecHorFinIndisp(rqSapPmOdmPmidDegeAdd.getFecHorFinIndisp());
			dtSapPmOdmPmidDegeAddData.setCodIndisp(rqSapPmOdmPmidDegeAdd.getCodIndisp());
			dtSapPmOdmPmidDegeAddData.setEstadoIndisp(rqSapPmOdmPmidDegeAdd.getEstadoIndisp());
			dtSapPmOdmPmidDegeAddData.setIdMsg(rqSapPmOdmPmidDegeAdd.getIdMsg());	
			
			lstArguments.add(dtSapPmOdmPmidDegeAddData);
			// Names pair with arguments by index, so each add to lstArguments needs a matching add
			// here. The expected output name is this name with "_V" appended.
			lstArgumentsName.add("OPMIDDEGE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The launcher returns parallel lists: index 1 holds the output names and index 0
			// their values. The first value is read as the Integer result only if the first name
			// is the argument name plus "_V", here "OPMIDDEGE_V". A shorter list or a different
			// element type throws an unchecked exception that escapes without a commit.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("OPMIDDEGE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				// Any other first output name gives -100, the same code every
				// BusinessRuleException in this class carries.
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());
									
			// Finaliza la conversación
			try
			{
				// The commit is the last step, so a failure at any earlier point returns before
				// anything from this request is committed. Rollback is not done here.
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				// A failed commit is turned into a business error under the
				// "ErrorWhileOperatingDatabase" key. The outer catch then logs it again and
				// rethrows it.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			// Only BusinessRuleException is caught here, and it is logged and rethrown unchanged.
			// Runtime exceptions such as the casts on the launcher output pass through without
			// being logged.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}

	/**
	 * <p>
   * Este m&eacute;todo analiza la petici&oacute;n entrante y verifica 
   * si tiene forma v&aacute;lida. Recoge los datos del objeto request que encapsula 
   * la petici&oacute;n, lanza la interfaz correspondiente y confirma 
   * la transacci&oacute;n.
   * Cualquier excepci&oacute;n tratada en el proceso dar&aacute; un resultado
   *  de tipo negocio para informar de lo sucedido al cliente.
   * </p>
	 *
	 * @param conn Conexi&oacute;n a BBDD
	 * @param errorBundle Recursos de entrada a las excepciones
	 * @param request Objeto que encapsula la parametrizaci&oacute;n de la operaci&oacute;n
   * @return Objeto resultado
	 */
	private ResultDOMImpl publishGeodeInvioAnagraficaNE(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibGeodeInvioAnagraficaNERequestDOMImpl rq = null;
		ICenTibGeodeInvioAnagraficaNERequest.GeodeInvioAnagraficaNE rqGeodeInvioAnagraficaNE = null;
		CenTibGeodeInvioAnagraficaNEData dtGeodeInvioAnagraficaNEData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;
	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibGeodeInvioAnagraficaNERequestDOMImpl) request;
		rqGeodeInvioAnagraficaNE = rq.getGeodeInvioAnagraficaNE();
	
		result = new ResultDOMImpl();
	
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntGeodeInvioAnagrafica");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT030";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtGeodeInvioAnagraficaNEData = new CenTibGeodeInvioAnagraficaNEData();
			// Three fields are copied and the data object is the only argument, named
			// "INVIO_ANAGRAFICA_NE".
			dtGeodeInvioAnagraficaNEData.setClassComb(rqGeodeInvioAnagraficaNE.getClassComb());
			dtGeodeInvioAnagraficaNEData.setCodExito(rqGeodeInvioAnagraficaNE.getCodExito());
			dtGeodeInvioAnagraficaNEData.setIdMsg(rqGeodeInvioAnagraficaNE.getIdMsg());
			
			lstArguments.add(dtGeodeInvioAnagraficaNEData);
			lstArgumentsName.add("INVIO_ANAGRAFICA_NE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// Same result layout as the other interfaces: the first output name must be
			// "INVIO_ANAGRAFICA_NE_V" before the first value is read as an Integer.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("INVIO_ANAGRAFICA_NE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());
									
			// Finaliza la conversación
			try
			{
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}
	
	/**
	 * <p>
   * Este m&eacute;todo analiza la petici&oacute;n entrante y verifica 
   * si tiene forma v&aacute;lida. Recoge los datos del objeto request que encapsula 
   * la petici&oacute;n, lanza la interfaz correspondiente y confirma 
   * la transacci&oacute;n.
   * Cualquier excepci&oacute;n tratada en el proceso dar&aacute; un resultado
   *  de tipo negocio para informar de lo sucedido al cliente.
   * </p>
	 *
	 * @param conn Conexi&oacute;n a BBDD
	 * @param errorBundle Recursos de entrada a las excepciones
	 * @param request Objeto que encapsula la parametrizaci&oacute;n de la operaci&oacute;n
   * @return Objeto resultado
	 */
	private ResultDOMImpl publishGeodeAssocGrupCombNE(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibGeodeAssocGrupCombNERequestDOMImpl rq = null;
		ICenTibGeodeAssocGrupCombNERequest.GeodeAssocGrupCombNE rqGeodeAssocGrupCombNE = null;
		CenTibGeodeAssocGrupCombNEData dtGeodeAssocGrupCombNEData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;
	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibGeodeAssocGrupCombNERequestDOMImpl) request;
		rqGeodeAssocGrupCombNE = rq.getGeodeAssocGrupCombNE();
	
		result = new ResultDOMImpl();
	
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntGeodeAssocGrupComb");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT031";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtGeodeAssocGrupCombNEData = new CenTibGeodeAssocGrupCombNEData();
			// The data object is the only argument, named "ASSOC_GRUPCOMB_NE". Its output name
			// gets the "_V" suffix.
			dtGeodeAssocGrupCombNEData.setCodExito(rqGeodeAssocGrupCombNE.getCodExito());
			dtGeodeAssocGrupCombNEData.setGrupProd(rqGeodeAssocGrupCombNE.getGrupProd());
			dtGeodeAssocGrupCombNEData.setIdMsg(rqGeodeAssocGrupCombNE.getIdMsg());
			
			lstArguments.add(dtGeodeAssocGrupCombNEData);
			lstArgumentsName.add("ASSOC_GRUPCOMB_NE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The first output name must be "ASSOC_GRUPCOMB_NE_V", otherwise the result is -100.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ASSOC_GRUPCOMB_NE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());							

			// Finaliza la conversación
			try
			{
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}
	
	/**
	 * Publishes a consumption request through TIBPINT032. It follows the same validate, launch,
	 * check and commit steps as the other methods, but copies only the optional fields that are
	 * present.
	 */
	private ResultDOMImpl publishGeodeInvioConsumoNE(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibGeodeInvioConsumoNERequestDOMImpl rq = null;
		ICenTibGeodeInvioConsumoNERequest.GeodeInvioConsumoNE rqGeodeInvioConsumoNE = null;
		
		CenTibGeodeInvioConsumiNEData dtGeodeInvioConsumiNEData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibGeodeInvioConsumoNERequestDOMImpl) request;
		rqGeodeInvioConsumoNE = rq.getGeodeInvioConsumoNE();
	
		result = new ResultDOMImpl();
	
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntGeodeAssocGrupComb");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición; solo se copian los campos presentes.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT032";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtGeodeInvioConsumiNEData = new CenTibGeodeInvioConsumiNEData();
			// Each field is copied only when the request reports it present, and absent fields
			// keep the data object's defaults. Validation has already passed, so only the fields
			// checked by validateMandatoryFields are sure to exist.
			if(rqGeodeInvioConsumoNE.existsId1())
			{
				dtGeodeInvioConsumiNEData.setId1(rqGeodeInvioConsumoNE.getId1());
			}
			if(rqGeodeInvioConsumoNE.existsAmountCoal()) 
			{
				// The request's coal amount is stored under the data object's QtaCarbon field.
				dtGeodeInvioConsumiNEData.setQtaCarbon(rqGeodeInvioConsumoNE.getAmountCoal());
			}
			if(rqGeodeInvioConsumoNE.existsDesExito()) 
			{
				dtGeodeInvioConsumiNEData.setDesExito(rqGeodeInvioConsumoNE.getDesExito());
			}
			if(rqGeodeInvioConsumoNE.existsIdMsg()) 
			{
				dtGeodeInvioConsumiNEData.setIdMsg(rqGeodeInvioConsumoNE.getIdMsg());
			}
			
			lstArguments.add(dtGeodeInvioConsumiNEData);
			lstArgumentsName.add("CONSUMPTION_NE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The first output name must be "CONSUMPTION_NE_V", otherwise the result is -100.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("CONSUMPTION_NE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());							

			// Finaliza la conversación
			try
			{
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}

	/*
	 * Service implementation that publishes Geode messages through interface codes TIBPINT033 to
	 * TIBPINT036. Every publish method follows the same order: validate the request, build the header,
	 * fill a DTO, launch the interface by name and commit. Every failure is raised as a
	 * BusinessRuleException with code -100.
	 */
	/**
	 * Publica el mensaje ModCanDat (interfaz TIBPINT033)
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle con el mensaje de error
	 * @param request peticion
	 * @return Resultado
     * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult Error al generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeModCanDat(Connection conn, ResourceBundle errorBundle, Request request)
															throws BusinessRuleException, InvalidResult, InvalidRequest{
		// Declaración de variables
		ResultDOMImpl									result = null;
		CenTibGeodeModCanDatProdRequestDOMImpl			rq = null;
		ICenTibGeodeModCanDatProdRequest.GeodeModCanDatProd				rqGeodeModCanDat = null;
		CenTibGeodeModCanDatProdData					dtGeodeModCanDatData = null;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeModCanDatProdRequestDOMImpl)request;
		rqGeodeModCanDat = rq.getGeodeModCanDatProd();
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeModCanDat");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				// Validation runs first, so a request that fails it never reaches the header,
				// launch or commit steps. Both failure kinds map to the same code -100 and differ
				// only in the bundle key.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				// The cast requires errorBundle to be a CenBdiResourceBundle; any other
				// ResourceBundle throws ClassCastException here instead of the business error.
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT033";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeModCanDatData = new CenTibGeodeModCanDatProdData();
			// Unlike publishGeodeModCanConNE, the values are copied without null checks, so
			// whatever the request holds, null included, reaches the DTO.
			dtGeodeModCanDatData.setId1(rqGeodeModCanDat.getId1());
			dtGeodeModCanDatData.setIdMsg(rqGeodeModCanDat.getIdMsg());
			// lstArguments and lstArgumentsName are parallel: the DTO at index 0 is passed under
			// the name at index 0. Adding one without the other breaks the pairing.
			lstArguments.add(dtGeodeModCanDatData);
			lstArgumentsName.add("MODCANDAT");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The launch result is read as two parallel lists: index 1 holds the returned names
			// and index 0 the matching values. The value is taken only when the first name is
			// exactly "MODCANDAT_V", the argument name plus "_V". Any other name gives -100. If
			// either list is missing or empty, the get calls throw IndexOutOfBoundsException,
			// which is not a BusinessRuleException and so bypasses the catch below.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MODCANDAT_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			// iResult is never null at this point, because both branches above assign it, so
			// toString is safe to call.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// Commit runs only after the launch has returned, so a validation or launch
				// failure leaves the transaction uncommitted. A commit failure becomes code -100
				// with the ErrorWhileOperatingDatabase message.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			// Every BusinessRuleException raised in the try, including those just built from
			// validation and commit failures, is logged a second time here before being rethrown
			// unchanged.
			throw e;
		}
		
		return result;
	}
	
	/**
	 * Publicar la notificación de bloqueo
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle de error
	 * @param request Petición
	 * @return Resultado
	 * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult No se puede generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeNotificaBlocco(Connection conn, ResourceBundle errorBundle, 
									Request request) throws BusinessRuleException, InvalidResult, InvalidRequest{
		
		// Declaración de variables
		ResultDOMImpl									result = null;
		ArrayList										alListGrup = null;
		long											nGrups = 0;
		CenTibGeodeNotificaBloccoRequestDOMImpl			rq = null;
		ICenTibGeodeNotificaBloccoRequest.GeodeNotificaBlocco			rqGeodeNotificaBlocco = null;
		ICenTibGeodeNotificaBloccoRequest.GeodeNotificaBlocco.ListGrup rqListGrup = null;
		CenTibGeodeNotificaBloccoData					dtGeodeNotificaBloccoData = null;
		CenTibGeodeNotificaBloccoListGrupData			dtGeodeNotificaBloccoListGrupData = null;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeNotificaBloccoRequestDOMImpl)request;
		rqGeodeNotificaBlocco = rq.getGeodeNotificaBlocco();
		result = new ResultDOMImpl();
		// This is the only publish method that copies the request user into the result; the others
		// return a result with no user set.
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeNotificaBlocco");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT034";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeNotificaBloccoData = new CenTibGeodeNotificaBloccoData();
			dtGeodeNotificaBloccoData.setIdMsg(rqGeodeNotificaBlocco.getIdMsg());
			dtGeodeNotificaBloccoData.setFecOperacion(rqGeodeNotificaBlocco.getFecOperacion());
			dtGeodeNotificaBloccoData.setFecTransaccion(rqGeodeNotificaBlocco.getFecTransaccion());
			dtGeodeNotificaBloccoData.setOperazione(rqGeodeNotificaBlocco.getTipOperacion());
			dtGeodeNotificaBloccoData.setUsuario(rqGeodeNotificaBlocco.getUserName());
			
			alListGrup = new ArrayList();
			// The count is read once before the loop. Zero groups yields an empty list rather than
			// null, so setListGrup always receives a list.
			nGrups = rqGeodeNotificaBlocco.getListGrupCount();
			// nGrups is a long, so i is widened for the comparison; the int index passed to
			// getListGrup is enough while the count stays within int range.
			for(int i=0; i<nGrups; i++){
				dtGeodeNotificaBloccoListGrupData = new CenTibGeodeNotificaBloccoListGrupData();
				rqListGrup = rqGeodeNotificaBlocco.getListGrup(i);
				// Only the group code is carried over; each request group becomes one new DTO, in
				// request order.
				dtGeodeNotificaBloccoListGrupData.setGrupProd(rqListGrup.getGrupProd());
				alListGrup.add(dtGeodeNotificaBloccoListGrupData);
			}
			
			dtGeodeNotificaBloccoData.setListGrup(alListGrup);
			
			lstArguments.add(dtGeodeNotificaBloccoData);
			lstArgumentsName.add("NOTIFICA_BLOCCO");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// Same rule as the other publish methods: the value is used only when the first
			// returned name is "NOTIFICA_BLOCCO_V", the argument name plus "_V"; otherwise -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("NOTIFICA_BLOCCO_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// The commit comes after the launch; an exception from validation or the launch
				// leaves the transaction uncommitted.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
		
		return result;
		
	}
	
	/**
	 * Publica el mensaje ModCanConNE (interfaz TIBPINT035)
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle de error
	 * @param request Petición
	 * @return Resultado
	 * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult No se puede generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeModCanConNE(Connection conn, ResourceBundle errorBundle, 
							Request request) throws BusinessRuleException, InvalidResult, InvalidRequest{
		// Declaración de variables
		ResultDOMImpl									result = null;
		CenTibGeodeModCanConNERequestDOMImpl			rq = null;
		ICenTibGeodeModCanConNERequest.GeodeModCanConNE rqGeodeModCanConNE = null;
		CenTibGeodeModCanConNEData						dtGeodeModCanConNEData = null;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeModCanConNERequestDOMImpl)request;
		rqGeodeModCanConNE = rq.getGeodeModCanConNE();
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeModCanCon");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT035";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeModCanConNEData = new CenTibGeodeModCanConNEData();
			// Each field is copied only when present, so an absent IdMsg, Id1 or DesExito leaves
			// the DTO's own initial value instead of setting null explicitly.
			if(rqGeodeModCanConNE.getIdMsg() != null)
				dtGeodeModCanConNEData.setIdMsg(rqGeodeModCanConNE.getIdMsg());
			if(rqGeodeModCanConNE.getId1() != null)
				dtGeodeModCanConNEData.setId1(rqGeodeModCanConNE.getId1());
			if(rqGeodeModCanConNE.getDesExito() != null)
				dtGeodeModCanConNEData.setDesExito(rqGeodeModCanConNE.getDesExito());
			lstArguments.add(dtGeodeModCanConNEData);
			lstArgumentsName.add("MODCAN_CONSUMI_NE");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The value is used only when the first returned name is "MODCAN_CONSUMI_NE_V"; any
			// other name gives -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MODCAN_CONSUMI_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// The commit follows a successful launch; SQLException is turned into code -100
				// with the ErrorWhileOperatingDatabase message.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
		
		return result;
	}

	/**
	 * Publica los datos de rectificaciones NE (interfaz TIBPINT036)
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle de error
	 * @param request Petición
	 * @return Resultado
	 * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult No se puede generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeDatiRettificheNE(Connection conn, ResourceBundle errorBundle, 
							Request request) throws BusinessRuleException, InvalidResult, InvalidRequest{
		// Declaración de variables
		ResultDOMImpl									result = null;
		CenTibGeodeDatiRettificheNERequestDOMImpl				rq = null;
		ICenTibGeodeDatiRettificheNERequest.GeodeDatiRettificheNE				rqGeodeDatiRettificheNE = null;
		ICenTibGeodeDatiRettificheNERequest.GeodeDatiRettificheNE.ListaRettifiche	rqGeodeDatiRettificheListaNE = null;
		CenTibGeodeDatiRettificheNEData					dtGeodeDatiRettificheNEData = null;
		CenTibGeodeDatiRettificheListNEData				dtGeodeDatiRettificheListNEData = null;
		ArrayList										alListDatiRetNE = null;
		int												nDatiRet = 0;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeDatiRettificheNERequestDOMImpl)request;
		rqGeodeDatiRettificheNE = rq.getGeodeDatiRettificheNE();
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeDatiRettifiche");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT036";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeDatiRettificheNEData = new CenTibGeodeDatiRettificheNEData();
			dtGeodeDatiRettificheNEData.setIdMsg(rqGeodeDatiRettificheNE.getIdMsg());
			// IdMsg and CodExito are copied without null checks, unlike the list fields below.
			dtGeodeDatiRettificheNEData.setCodExito(rqGeodeDatiRettificheNE.getCodExito());
			
			alListDatiRetNE = new ArrayList();
			// The count is read once; with zero entries the loop is skipped and setListaRet
			// receives an empty list.
			nDatiRet = rqGeodeDatiRettificheNE.getListaRettificheCount(); 
			for(int i=0; i<nDatiRet; i++){
				dtGeodeDatiRettificheListNEData = new CenTibGeodeDatiRettificheListNEData();
				rqGeodeDatiRettificheListaNE = rqGeodeDatiRettificheNE.getListaRettifiche(i);
				// Only non-null DesExito, Id1 and Id2 values are copied, so absent fields keep the
				// DTO defaults.
				if(rqGeodeDatiRettificheListaNE.getDesExito() != null)
					dtGeodeDatiRettificheListNEData.setDesExito(rqGeodeDatiRettificheListaNE.getDesExito());
				if(rqGeodeDatiRettificheListaNE.getId1() != null)
					dtGeodeDatiRettificheListNEData.setId1(rqGeodeDatiRettificheListaNE.getId1());
				if(rqGeodeDatiRettificheListaNE.getId2() != null)
					dtGeodeDatiRettificheListNEData.setId2(rqGeodeDatiRettificheListaNE.getId2());
				// Se añade a la lista el elemento de la petición, no el DTO
				alListDatiRetNE.add(rqGeodeDatiRettificheListaNE);
			}
			
			dtGeodeDatiRettificheNEData.setListaRet(alListDatiRetNE);
			
			lstArguments.add(dtGeodeDatiRettificheNEData);
			lstArgumentsName.add("DATI_RETTIFICHE_NE");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// The value is used only when the first returned name is "DATI_RETTIFICHE_NE_V";
			// otherwise -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DATI_RETTIFICHE_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// The commit runs only after the launch has returned; a failure there raises code
				// -100 through the outer catch.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
		
		return result;	
	}

  /**
   * Este método se encarga de procesar el XML que llega al servlet con datos
   * de la anagrafica del modelo S6 y su lista de checks
   * 
   * @param conn
   *          El objeto conexión, ya inicializado y abierto
   * @param errorBundle
   *          El objeto bundle de errores
   * @param request
   *          El objeto request que contiene todos lo datos del xml que llega
   *          del servlet
   * @return El objeto result que se devuelve al servlet
   * @exception BusinessRuleException
   *              Cuando algo es incorrecto en el proceso de negocio
   * @exception InvalidResult
   *              Cuando el objeto result es inválido
   * @exception InvalidRequest
   *              Cuando el objeto request es inválido
   */
  private ResultDOMImpl publishPwayAnagraficaModS6(java.sql.Connection conn,
                                                   java.util.ResourceBundle errorBundle,
                                                   Request request)
    throws BusinessRuleException,
           InvalidResult,
           InvalidRequest {

    // vars. para creación de result
    ResultDOMImpl result = null;
    // var. para el request param
    CenTibPwayAnagraficaModS6RequestDOMImpl rq = null;
    // var. para el XML que llega del servlet
    ICenTibPwayAnagraficaModS6Request.PwayAnagraficaModS6 rqPwayAnagraficaModS6 = null;
    ICenTibPwayAnagraficaModS6Request.PwayAnagraficaModS6.ListChecks rqPwayAnagraficaModS6List = null;
    CenTibPwayAnagraficaModS6Data dtPwayAnagraficaModS6Data = null;
    CenTibPwayCheckListData dtPwayCheckListData = null;
    ArrayList alListChecks = null;
    long nChecks = 0;

    // vars. para llamada al helper
    CenRqHeaderData stHeader = null;

    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null; // Work class
    ArrayList lstArgumentsName = null; // Work class Names
    ArrayList lstResult = null; // Varían los valores según la aparición de los
    // OUTPUTS.
    // Para el Logger
    Log logInstance = null;

    // Inicializaciones
    rq = (CenTibPwayAnagraficaModS6RequestDOMImpl)request;
    rqPwayAnagraficaModS6 = rq.getPwayAnagraficaModS6();
    // Created before validation and returned on success with nothing set on it.
    result = new ResultDOMImpl();

    // Inicio el logg
    logInstance = Log.getInstance();
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenTibPwayAnagraficaModS6");
    try {
      // Sé que son obligatorios estos valores, los valido
      try {
        // Validation runs before the header is built and before any field is copied, so a bad
        // request stops here without launching the interface or touching the connection.
        rq.validateMandatoryFields();
        // esta excep. salta si el formato de alguna etiqueta del XML es
        // distinto del establecido en el mapping
      } catch (isf.servlets.InvalidValueFormatException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        // Both validation failures use code -100 and differ only in the message key. The cast
        // requires errorBundle to be a CenBdiResourceBundle, otherwise a ClassCastException
        // replaces the business error.
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
                                        e.toString());
        // esta excep. salta si falta un valor obligatorio en el XML
      } catch (isf.servlets.MissingMandatoryFieldException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }

      // Cabecera para el lanzador de interfaces
      stHeader = new CenRqHeaderData(request, conn);

      //Nombre de la interface y parámetros al lanzador de interfaces de BDI
      szInterfaceCode = "TIBPINT062";
      // New lists on every call, so arguments from one request never carry over into another.
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();

      //Los OUT son: DataF62_V
      //Los IN son: DataF62
      //Cargo los parámetros de entrada:
      dtPwayAnagraficaModS6Data = new CenTibPwayAnagraficaModS6Data();
      dtPwayAnagraficaModS6Data.setCodInventory(rqPwayAnagraficaModS6.getCodInventory());
      dtPwayAnagraficaModS6Data.setDeleted(rqPwayAnagraficaModS6.getDeleted());
      dtPwayAnagraficaModS6Data.setDesModS6(rqPwayAnagraficaModS6.getDesModS6());
      dtPwayAnagraficaModS6Data.setIdModS6(rqPwayAnagraficaModS6.getIdModS6());
      dtPwayAnagraficaModS6Data.setType(rqPwayAnagraficaModS6.getType());
      dtPwayAnagraficaModS6Data.setSapClient(rqPwayAnagraficaModS6.getSapClient());
      dtPwayAnagraficaModS6Data.setSapSystem(rqPwayAnagraficaModS6.getSapSystem());

      //Recuperar el array de checks:
      alListChecks = new ArrayList();
      // With zero checks the loop body never runs and an empty list is still attached. Each check
      // is read by index, so list order follows the request order.
      nChecks = rqPwayAnagraficaModS6.getListChecksCount();
      for (int i = 0; i < nChecks; i++) {

        dtPwayCheckListData = new CenTibPwayCheckListData();
        rqPwayAnagraficaModS6List = rqPwayAnagraficaModS6.getListChecks(i);
        dtPwayCheckListData.setCodCheck(rqPwayAnagraficaModS6List.getCodCheck());
        dtPwayCheckListData.setDesCheck(rqPwayAnagraficaModS6List.getDesCheck());
        dtPwayCheckListData.setIdCheck(rqPwayAnagraficaModS6List.getIdCheck());
        dtPwayCheckListData.setLongDesCheck(rqPwayAnagraficaModS6List.getLongDesCheck());

        alListChecks.add(dtPwayCheckListData);
      }

      // Set after the loop so the data object receives the complete list.
      dtPwayAnagraficaModS6Data.setListCheck(alListChecks);

      lstArguments.add(dtPwayAnagraficaModS6Data);

      // The name sits at index 0, the same index as its value in lstArguments. Both lists must
      // grow in step so each name stays paired with its argument.
      lstArgumentsName.add("DataF62");

      //Imprimir los param. de entrada en el log:
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

      //Llamar al método que ejecuta las interfaces creando el objeto Work:
      lstResult = com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
                                                                                                          szInterfaceCode,
                                                                                                          lstArguments,
                                                                                                          lstArgumentsName);
      //Recuperar el resultado:
      // El elemento 0 contiene los valores y el 1 los nombres de los outputs.
      if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DataF62_V") == 0)
        iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
      else
        iResult = new Integer(-100);

      // The first output name must equal "DataF62_V" for the first output value to be taken as the
      // outcome code; any other name gives -100. Both output lists must hold at least one element
      // and that value must be an Integer, or the get and the cast throw runtime exceptions that
      // the outer catch does not handle. The outcome code reaches only this trace line; the
      // returned result is the one created at the start.
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());

      // Hago commit, para que se guarden todas las inserciones realizadas
      // arriba.
      try {
        // Commit runs whenever the launcher returns, also when the outcome code is -100. If
        // validation or the launcher throws, this line is never reached and nothing is committed
        // by this method.
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
                                        e.toString());
      }
    } catch (BusinessRuleException e) {
      // Validation and commit errors were already logged where they were thrown, so they appear
      // twice in the log. Only BusinessRuleException passes through here; InvalidResult,
      // InvalidRequest and runtime exceptions leave without this log line.
      logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }

  /**
   * Este método se encarga de procesar el XML que llega al servlet con datos
   * del report S6
   * 
   * @param conn
   *          El objeto conexión, ya inicializado y abierto
   * @param errorBundle
   *          El objeto bundle de errores
   * @param request
   *          El objeto request que contiene todos lo datos del xml que llega
   *          del servlet
   * @return El objeto result que se devuelve al servlet
   * @exception BusinessRuleException
   *              Cuando algo es incorrecto en el proceso de negocio
   * @exception InvalidResult
   *              Cuando el objeto result es inválido
   * @exception InvalidRequest
   *              Cuando el objeto request es inválido
   */
  private ResultDOMImpl publishPwayReportS6NE(java.sql.Connection conn,
                                              java.util.ResourceBundle errorBundle,
                                              Request request)
    throws BusinessRuleException,
           InvalidResult,
           InvalidRequest {

    // vars. para creación de result
    ResultDOMImpl result = null;
    // var. para el request param
    CenTibPwayReportS6NERequestDOMImpl rq = null;
    // var. para el XML que llega del servlet
    ICenTibPwayReportS6NERequest.PwayReportS6NE rqPwayReportS6NE = null;

    // var. de helper con los datos de entrada
    CenTibPwayReportS6NEData stPwayReportS6NEData = null;
    // vars. para llamada al helper
    CenRqHeaderData stHeader = null;

    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null; // Work class
    ArrayList lstArgumentsName = null; // Work class Names
    ArrayList lstResult = null; // Varían los valores según la aparición de los
    // OUTPUTS.
    // Para el Logger
    Log logInstance = null;

    int ll_conta_01 = 0;
    int ll_total_01 = 0;

    // Inicializaciones
    rq = (CenTibPwayReportS6NERequestDOMImpl)request;
    rqPwayReportS6NE = rq.getPwayReportS6NE();
    result = new ResultDOMImpl();

    // Inicio el logg
    logInstance = Log.getInstance();
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPmCatAdmNE");
    try {
      // Sé que son obligatorios estos valores, los valido
      try {
        rq.validateMandatoryFields();
        // esta excep. salta si el formato de alguna etiqueta del XML es
        // distinto del establecido en el mapping
      } catch (isf.servlets.InvalidValueFormatException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
                                        e.toString());
        // esta excep. salta si falta un valor obligatorio en el XML
      } catch (isf.servlets.MissingMandatoryFieldException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }

      // Cabecera para el lanzador de interfaces
      stHeader = new CenRqHeaderData(request, conn);

      //Nombre de la interface y parámetros al lanzador de interfaces de BDI
      szInterfaceCode = "TIBPINT064";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();

      //Los OUT son: PWAYRS6_NE_V
      //Los IN son: PWAYRS6_NE

      //Cargo los parámetros de entrada:
      stPwayReportS6NEData = new CenTibPwayReportS6NEData();

      // The report date is set only when present, so a missing date leaves the data object's own
      // default in place. The other fields are copied even when null.
      if (rqPwayReportS6NE.getDateReport() != null)
        stPwayReportS6NEData.setDateReport(rqPwayReportS6NE.getDateReport());
      stPwayReportS6NEData.setIdModS6(rqPwayReportS6NE.getIdModS6());
      stPwayReportS6NEData.setCodSuccess(rqPwayReportS6NE.getCodSuccess());
      stPwayReportS6NEData.setDesSuccess(rqPwayReportS6NE.getDesSuccess());
      stPwayReportS6NEData.setCodMeasure(rqPwayReportS6NE.getCodMeasure());

      lstArguments.add(stPwayReportS6NEData);

      // Kept at index 0, matching the position of its value in lstArguments.
      lstArgumentsName.add("PWAYRS6_NE");

      //Imprimir los param. de entrada en el log:
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

      //Llamar al método que ejecuta las interfaces creando el objeto Work:
      lstResult = com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
                                                                                                          szInterfaceCode,
                                                                                                          lstArguments,
                                                                                                          lstArgumentsName);
      //Recuperar el resultado:
      // El elemento 0 contiene los valores y el 1 los nombres de los outputs.
      if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAYRS6_NE_V") == 0)
        iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
      else
        iResult = new Integer(-100);

      // The first output name must equal "PWAY_NOTE_NE_V"... no, "PWAYRS6_NE_V" for the first
      // value to be used; any other name gives -100. The same index and cast rules as in the S6
      // anagrafica method apply, and the code is only logged.
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());

      // Hago commit, para que se guarden todas las inserciones realizadas
      // arriba.
      try {
        // Commit runs whenever the launcher returns, also with an outcome of -100; on any earlier
        // exception nothing is committed here.
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
                                        e.toString());
      }
    } catch (BusinessRuleException e) {
      // Errors thrown by validation or commit were already logged, so they are logged twice; other
      // exception types skip this line.
      logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }

  /**
   * Este método se encarga de procesar el XML que llega al servlet con datos
   * de la nota
   * 
   * @param conn
   *          El objeto conexión, ya inicializado y abierto
   * @param errorBundle
   *          El objeto bundle de errores
   * @param request
   *          El objeto request que contiene todos lo datos del xml que llega
   *          del servlet
   * @return El objeto result que se devuelve al servlet
   * @exception BusinessRuleException
   *              Cuando algo es incorrecto en el proceso de negocio
   * @exception InvalidResult
   *              Cuando el objeto result es inválido
   * @exception InvalidRequest
   *              Cuando el objeto request es inválido
   */
  private ResultDOMImpl publishPwayNoteNE(java.sql.Connection conn,
                                          java.util.ResourceBundle errorBundle,
                                          Request request)
    throws BusinessRuleException,
           InvalidResult,
           InvalidRequest {

    // vars. para creación de result
    ResultDOMImpl result = null;
    // var. para el request param
    CenTibPwayNoteNERequestDOMImpl rq = null;
    // var. para el XML que llega del servlet
    ICenTibPwayNoteNERequest.PwayNoteNE rqCenTibPwayNoteNE = null;
    // var. de helper con los datos de entrada
    CenTibPwayNoteNEData dtPwayNoteNEData = null;
    // vars. para llamada al helper
    CenRqHeaderData stHeader = null;

    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null; // Work class
    ArrayList lstArgumentsName = null; // Work class Names
    ArrayList lstResult = null; // Varían los valores según la aparición de los
    // OUTPUTS.
    // Para el Logger
    Log logInstance = null;

    // Inicializaciones
    rq = (CenTibPwayNoteNERequestDOMImpl)request;
    rqCenTibPwayNoteNE = rq.getPwayNoteNE();
    result = new ResultDOMImpl();
    // Only this method copies the request user into the returned result.
    result.setUser(request.getUser());

    // Inicio el logg
    logInstance = Log.getInstance();
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenPwayNoteNE");
    try {
      // Sé que son obligatorios estos valores, los valido
      try {
        // Validation precedes every field copy and the interface launch, so a rejected request
        // never reaches the launcher.
        rq.validateMandatoryFields();
        // esta excep. salta si el formato de alguna etiqueta del XML es
        // distinto del establecido en el mapping
      } catch (isf.servlets.InvalidValueFormatException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
                                        e.toString());
        // esta excep. salta si falta un valor obligatorio en el XML
      } catch (isf.servlets.MissingMandatoryFieldException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }

      // Cabecera para el lanzador de interfaces
      stHeader = new CenRqHeaderData(request, conn);

      //Nombre de la interface y parámetros al lanzador de interfaces de BDI
      szInterfaceCode = "TIBPINT065";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();

      //Los OUT son: PWAY_NOTE_NE_V
      //Los IN son: PWAY_NOTE_NE

      //Cargo los parámetros de entrada:
      dtPwayNoteNEData = new CenTibPwayNoteNEData();

      // The message id, SAP client, SAP system and timestamp are set only when non-null, leaving
      // the data object's defaults otherwise. Inventory code, success code and measure code are
      // copied unconditionally, even when null.
      if (rqCenTibPwayNoteNE.getIdMsg() != null)
        dtPwayNoteNEData.setIdMsg(rqCenTibPwayNoteNE.getIdMsg());
      dtPwayNoteNEData.setCodInventory(rqCenTibPwayNoteNE.getCodInventory());
      dtPwayNoteNEData.setCodSuccess(rqCenTibPwayNoteNE.getCodSuccess());
      dtPwayNoteNEData.setCodMeasure(rqCenTibPwayNoteNE.getCodMeasure());
      if (rqCenTibPwayNoteNE.getSapClient() != null)
        dtPwayNoteNEData.setSapClient(rqCenTibPwayNoteNE.getSapClient());
      if (rqCenTibPwayNoteNE.getSapSystem() != null)
        dtPwayNoteNEData.setSapSystem(rqCenTibPwayNoteNE.getSapSystem());
      if (rqCenTibPwayNoteNE.getTimestamp() != null)
        dtPwayNoteNEData.setTimestamp(rqCenTibPwayNoteNE.getTimestamp());

      lstArguments.add(dtPwayNoteNEData);

      // Kept at index 0, matching the position of its value in lstArguments.
      lstArgumentsName.add("PWAY_NOTE_NE");

      //Imprimir los param. de entrada en el log:
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

      //Llamar al método que ejecuta las interfaces creando el objeto Work:
      lstResult = com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
                                                                                                          szInterfaceCode,
                                                                                                          lstArguments,
                                                                                                          lstArgumentsName);
      //Recuperar el resultado:
      // El elemento 0 contiene los valores y el 1 los nombres de los outputs.
      if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAY_NOTE_NE_V") == 0)
        iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
      else
        iResult = new Integer(-100);

      // The first output name must equal "PWAY_NOTE_NE_V" for the first value to be used; any
      // other name gives -100. An empty output list or a non-Integer value throws a runtime
      // exception that the outer catch does not handle.
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());

      // Hago commit, para que se guarden todas las inserciones realizadas
      // arriba.
      try {
        // Commit runs whenever the launcher returns, also with an outcome of -100; on any earlier
        // exception nothing is committed here.
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
                                        e.toString());
      }
    } catch (BusinessRuleException e) {
      // Validation and commit errors were already logged where they were thrown, so they appear
      // twice in the log.
      logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }

	/*
	 * Service whose two private handlers turn a Tibco request into a data object, launch the matching
	 * interface by code, and commit the connection. Both handlers follow the same steps and return an
	 * empty ResultDOMImpl on success.
	 */
	
	/**
	 * This method allows to manage pway anagrafica measure messages from Tibco integration

	 * @param pConn Connection el: Database connection
	 * @param pErrorBundle ResourceBundle el: Resource bundle
	 * @param pRequest Request el: Request data
	 * 
	 * @return Result el: Service result data
	 * @throws isf.servlets.BusinessRuleException el: Business rule exception
	 * @throws isf.servlets.InvalidResult el: Invalid result data exception
	 * @throws isf.servlets.InvalidRequest el: Invalid request data exception
	 */
	private ResultDOMImpl publishPwayAnagraficaMeasure (Connection pConn, ResourceBundle pErrorBundle, Request pRequest)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
			
		ResultDOMImpl oResult = null;
		ArrayList alListGrup = null;
		long nMeasures = 0;
		CenTibPwayAnagraficaMeasureRequestDOMImpl oRq = null;
		ICenTibPwayAnagraficaMeasureRequest.PwayAnagraficaMeasure oRqPwayAnagraficaMeasure = null;
		ICenTibPwayAnagraficaMeasureRequest.PwayAnagraficaMeasure.ListMeaCont oRqListMeaCont = null;
		CenTibPwayAnagraficaMeasureData dtPwayAnagraficaMeasureData = null;
		CenTibPwayAnagraficaMeasuresListData dtPwayAnagraficaMeasuresListData = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		// The request must be a CenTibPwayAnagraficaMeasureRequestDOMImpl, otherwise a
		// ClassCastException is thrown. It happens before the try, so it is neither logged nor
		// mapped to a BusinessRuleException.
		oRq = (CenTibPwayAnagraficaMeasureRequestDOMImpl)pRequest;
		oRqPwayAnagraficaMeasure = oRq.getPwayAnagraficaMeasure();
		oResult = new ResultDOMImpl();
		
		logInstance = Log.getInstance();
		logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntPwayAnagraficaMeasure");
		try {
			//Validaciones de campos
			try {
				// Both validation failures map to BusinessRuleException -100 and differ only in
				// the bundle message key. pErrorBundle must be a CenBdiResourceBundle or the cast
				// itself throws.
				oRq.validateMandatoryFields();
			} 
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("InvalidRequestXMLFormat"), e.toString());	
			} 
			catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			stHeader = new CenRqHeaderData(pRequest, pConn);
			// This code selects which interface the helper launches for this message type.
			szInterfaceCode="TIBPINT060";
	
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			dtPwayAnagraficaMeasureData = new CenTibPwayAnagraficaMeasureData();
			dtPwayAnagraficaMeasureData.setCodInventoryFather(oRqPwayAnagraficaMeasure.getCodInventoryFather());
			dtPwayAnagraficaMeasureData.setCodInventory(oRqPwayAnagraficaMeasure.getCodInventory());
			dtPwayAnagraficaMeasureData.setDesInventory(oRqPwayAnagraficaMeasure.getDesInventory());
			dtPwayAnagraficaMeasureData.setFlgState(oRqPwayAnagraficaMeasure.getFlgState());
			dtPwayAnagraficaMeasureData.setIdMsg(oRqPwayAnagraficaMeasure.getIdMsg());
			dtPwayAnagraficaMeasureData.setSapClient(oRqPwayAnagraficaMeasure.getSapClient());
			dtPwayAnagraficaMeasureData.setSapSystem(oRqPwayAnagraficaMeasure.getSapSystem());
	
			
			alListGrup = new ArrayList();
			// With no ListMeaCont entries the loop is skipped and an empty list is still set on
			// the data object.
			nMeasures = oRqPwayAnagraficaMeasure.getListMeaContCount();
			for (int i = 0; i < nMeasures; i++) {
				dtPwayAnagraficaMeasuresListData = new CenTibPwayAnagraficaMeasuresListData();
				oRqListMeaCont= oRqPwayAnagraficaMeasure.getListMeaCont(i);
				dtPwayAnagraficaMeasuresListData.setCodMeasure(oRqListMeaCont.getCodMeasure());
				dtPwayAnagraficaMeasuresListData.setDesMeasure(oRqListMeaCont.getDesMeasure());
				dtPwayAnagraficaMeasuresListData.setCodUnit(oRqListMeaCont.getCodUnit());
				dtPwayAnagraficaMeasuresListData.setValMinAlarm(oRqListMeaCont.getValMinAlarm());
				dtPwayAnagraficaMeasuresListData.setValMaxAlarm(oRqListMeaCont.getValMaxAlarm());
				dtPwayAnagraficaMeasuresListData.setValDescent(oRqListMeaCont.getValDescent());
				dtPwayAnagraficaMeasuresListData.setValAscen(oRqListMeaCont.getValAscen());
				dtPwayAnagraficaMeasuresListData.setValMinTool(oRqListMeaCont.getValMinTool());
				dtPwayAnagraficaMeasuresListData.setValMaxTool(oRqListMeaCont.getValMaxTool());
				dtPwayAnagraficaMeasuresListData.setTypeMeasure(oRqListMeaCont.getTypeMeasure());
				dtPwayAnagraficaMeasuresListData.setNumInt(oRqListMeaCont.getNumInt());
				dtPwayAnagraficaMeasuresListData.setNumDec(oRqListMeaCont.getNumDec());
				dtPwayAnagraficaMeasuresListData.setPeriodicity(oRqListMeaCont.getPeriodicity());
				dtPwayAnagraficaMeasuresListData.setCodBars(oRqListMeaCont.getCodBars());
				alListGrup.add(dtPwayAnagraficaMeasuresListData);
			}
			dtPwayAnagraficaMeasureData.setListMeasures(alListGrup);
			
			lstArguments.add (dtPwayAnagraficaMeasureData);
			// Argument names pair with lstArguments by index, so both lists must be appended in
			// the same order.
			lstArgumentsName.add ("ANAGMEASURE");
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The launch result holds parallel lists: index 1 holds output names and index 0 their
			// values. Only when the first name is "ANAGMEASURE_V" is the first value taken as the
			// Integer result code; any other name gives -100. Either list being empty throws
			// IndexOutOfBoundsException here.
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGMEASURE_V")==0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);
			
		 	logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());
		 	/* Confirmar transacción */
			try {
				// The commit runs only after the interface launch has returned. If validation or
				// the launch throws BusinessRuleException, this method never reaches the commit. A
				// commit failure becomes a BusinessRuleException with code -100.
				pConn.commit();
		 	} catch (SQLException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} 
		catch (BusinessRuleException e) {
			// Exceptions raised by the inner catches above pass through here too, so each one is
			// logged a second time before it is rethrown unchanged.
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	
		return oResult;
	
	} //END publishPwayAnagraficaMeasure
	
	
	
	
	/**
	 * This method allows to manage pi measurement message auto NE from Tibco integration

	 * @param pConn Connection el: Database connection
	 * @param pErrorBundle ResourceBundle el: Resource bundle
	 * @param pRequest Request el: Request data
	 * 
	 * @return Result el: Service result data
	 * @throws isf.servlets.BusinessRuleException el: Business rule exception
	 * @throws isf.servlets.InvalidResult el: Invalid result data exception
	 * @throws isf.servlets.InvalidRequest el: Invalid request data exception
	 */
	private ResultDOMImpl publishPIMeasurementAutoNE (Connection pConn, ResourceBundle pErrorBundle, Request pRequest)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
			
		ResultDOMImpl oResult = null;
		ArrayList alListGrup = null;
		long nMeasures = 0;
		CenTibPIMeasurementAutoNERequestDOMImpl oRq = null;
		ICenTibPIMeasurementAutoNERequest.PIMeasurementAutoNE oRqPIMeasurementAutoNE = null;
		ICenTibPIMeasurementAutoNERequest.PIMeasurementAutoNE.ListMeaAutoNE oRqListMeaAuto = null;
		CenTibPIMeasurementAutoNEData dtPIMeasurementNEData = null;
		CenTibPIListMeasurementAutoNEData dtPIMeasurementListNEData = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		// Same cast rule as the anagrafica handler: any other request type throws
		// ClassCastException before logging starts.
		oRq = (CenTibPIMeasurementAutoNERequestDOMImpl)pRequest;
		oRqPIMeasurementAutoNE = oRq.getPIMeasurementAutoNE();
		oResult = new ResultDOMImpl();
		
		logInstance = Log.getInstance();
		logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\ufffdtodo publishPIMeasurementAutoNE");
		try {
			//Validaciones de campos
			try {
				oRq.validateMandatoryFields();
			} 
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("InvalidRequestXMLFormat"), e.toString());	
			} 
			catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			stHeader = new CenRqHeaderData(pRequest, pConn);
			// Interface code for the PI measurement auto NE message; it pairs with the
			// "PI_MEASUREAUTO_NE" argument name below.
			szInterfaceCode="TIBPINT073";
	
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			dtPIMeasurementNEData = new CenTibPIMeasurementAutoNEData();
			dtPIMeasurementNEData.setIdMsg(oRqPIMeasurementAutoNE.getIdMsg());
		
			alListGrup = new ArrayList();
			// Zero ListMeaAutoNE entries yield an empty list on the data object, which is still
			// launched.
			nMeasures = oRqPIMeasurementAutoNE.getListMeaAutoNECount();
			for (int i = 0; i < nMeasures; i++) {
				dtPIMeasurementListNEData = new CenTibPIListMeasurementAutoNEData();
				oRqListMeaAuto= oRqPIMeasurementAutoNE.getListMeaAutoNE(i);
				dtPIMeasurementListNEData.setCodSuccess(oRqListMeaAuto.getCodSuccess());
				dtPIMeasurementListNEData.setDesSuccess(oRqListMeaAuto.getDesSuccess());
				dtPIMeasurementListNEData.setValueType(oRqListMeaAuto.getValueType());
				dtPIMeasurementListNEData.setTagPI(oRqListMeaAuto.getTagPI());
				dtPIMeasurementListNEData.setDateMeasurement(oRqListMeaAuto.getDateMeasurement());
				alListGrup.add(dtPIMeasurementListNEData);
			}
			dtPIMeasurementNEData.setListMeasurementNE(alListGrup);
			
			lstArguments.add (dtPIMeasurementNEData);
			lstArgumentsName.add ("PI_MEASUREAUTO_NE");
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// Same result layout as the anagrafica handler: the first name must be
			// "PI_MEASUREAUTO_NE_V" for the first value to be read as the Integer result,
			// otherwise -100 is used.
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PI_MEASUREAUTO_NE_V")==0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);
			
		 	logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());
		 	/* Confirmar transacción */
			try {
				// Committed only after a successful launch; a failure here becomes
				// BusinessRuleException -100 with the database error message.
				pConn.commit();
		 	} catch (SQLException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} 
		catch (BusinessRuleException e) {
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	
		return oResult;
	
	} //END publishPIMeasurementAutoNE

    /*
     * Handles three kinds of published messages: RupDinamico, SirapMeetering and SirapPVMC. Each
     * handler follows the same order: validate mandatory fields, copy the request tree into helper
     * data objects, pass them to CenTibPubHelper, then commit the connection. Checked failures are
     * converted into BusinessRuleException with code -100.
     */
    /**
     * Copies a four-level tree of centrals, plan dates, variation timestamps and production
     * elements into CenTibRup data objects. Each list keeps the order given by the request
     * indices.
     */
    private ResultDOMImpl subscribeRupDinamico(Connection              		connection,
                                               ResourceBundle             	resourceBundle,
                                               Request              		request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        ResultDOMImpl 							result                      = null;
        ICenTibRupDinamicoRequest.RupDinamico 	rqRupDinamico               = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales rqListaCentrales = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales.ListaPlanFecha rqListaPlanFecha = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion rqDatosFechaHoraVariacion   = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion.DatosElemProduccion rqDatosElemProduccion    = null;
        CenTibRupDinamicoData                   stRupDinamicoData           = null;
        CenTibRupDatosCentralData               stRupDatosCentralData       = null;
        CenTibRupDatosPlanFechaData             stRupDatosPlanFechaData     = null;
        CenTibRupDatosFechaHoraVariacionData    stDatosFechaHoraVariacionData = null;
        CenTibRupElemData                       stElemData                  = null;
        ArrayList                               alCentralData               = null;
        ArrayList                               alPlanFechaData             = null;
        ArrayList                               alFechaHoraVariacion        = null;
        ArrayList                               alElemData					= null;
        int                                     intNumCentralData			= 0;
        int                                     intNumPlanFechaData			= 0;
        int                                     intNumFechaHoraVariacion	= 0;
        int                                     intNumElemData				= 0;
        Log                                     objLog           			= null;
        Integer									iResult						= null;
        ArrayList 								lstResult					= null;

        // The request must be this concrete DOM type. Any other Request fails with
        // ClassCastException before logging starts.
        CenTibRupDinamicoRequestDOMImpl rq = (CenTibRupDinamicoRequestDOMImpl) request;
        rqRupDinamico = rq.getRupDinamico();
        result        = new ResultDOMImpl();
        result.setUser(request.getUser());

        objLog = Log.getInstance();
        objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Comienzo del método subscribeRupDinamico");

        // Validation runs before any extraction, so the copy below only starts on a request that
        // passed validateMandatoryFields. A missing field is reported as
        // MissingMandatoryFieldInRequestXML.
        try {
        	/* Comprobación de los campos obligatorios */
        	rq.validateMandatoryFields();

        	/* Extracción de datos de la petición */
        	stRupDinamicoData = new CenTibRupDinamicoData();

        	// There is no existence check here, so setListaCentrales is always called. A count of
        	// zero yields an empty list rather than leaving the field unset.
        	intNumCentralData = rqRupDinamico.getListaCentralesCount();
        	// Zero gives an empty list and the loop body never runs. A negative count would make
        	// this constructor throw IllegalArgumentException.
        	alCentralData = new ArrayList(intNumCentralData);
        	for(int i=0; i<intNumCentralData; i++) {
        		stRupDatosCentralData = new CenTibRupDatosCentralData();
        		rqListaCentrales = rqRupDinamico.getListaCentrales(i);
        		stRupDatosCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());
        		stRupDatosCentralData.setIdUnidadProduccion(rqListaCentrales.getIdUnidadProduccion());

        		intNumPlanFechaData = rqListaCentrales.getListaPlanFechaCount();
        		// Each central gets a fresh list built inside this loop. With two centrals of
        		// three plan dates each, two separate lists of three entries are built. Allocating
        		// once outside the loop would make both centrals share one list of six.
        		alPlanFechaData = new ArrayList(intNumPlanFechaData);
        		for(int j=0; j< intNumPlanFechaData; j++) {
        			stRupDatosPlanFechaData = new CenTibRupDatosPlanFechaData();
        			rqListaPlanFecha = rqListaCentrales.getListaPlanFecha(j);
        			// Copying through getTime() stores a new plain java.util.Date with the same
        			// millisecond instant, detached from the request object. A null date throws
        			// NullPointerException here, which escapes every catch below.
        			stRupDatosPlanFechaData.setFecha(new Date(rqListaPlanFecha.getFecha().getTime()));

        			intNumFechaHoraVariacion = rqListaPlanFecha.getDatosFechaHoraVariacionCount();
        			alFechaHoraVariacion = new ArrayList(intNumFechaHoraVariacion);
        			for(int k=0; k<intNumFechaHoraVariacion; k++) {
        				stDatosFechaHoraVariacionData = new CenTibRupDatosFechaHoraVariacionData();
        				rqDatosFechaHoraVariacion = rqListaPlanFecha.getDatosFechaHoraVariacion(k);
        				stDatosFechaHoraVariacionData.setFechaHoraVariacion(new Date(rqDatosFechaHoraVariacion.getFechaHoraVariacion().getTime()));
        				stDatosFechaHoraVariacionData.setIdMotivacion(rqDatosFechaHoraVariacion.getIdMotivacion());
        				stDatosFechaHoraVariacionData.setDesMotivacion(rqDatosFechaHoraVariacion.getDesMotivacion());
        				stDatosFechaHoraVariacionData.setDisponibilidadUp(rqDatosFechaHoraVariacion.getDisponibilidadUp());

        				intNumElemData = rqDatosFechaHoraVariacion.getDatosElemProduccionCount();
        				alElemData = new ArrayList(intNumElemData);
        				for(int l=0; l<intNumElemData; l++) {
        					stElemData = new CenTibRupElemData();
        					rqDatosElemProduccion = rqDatosFechaHoraVariacion.getDatosElemProduccion(l);
        					stElemData.setCodAseto(rqDatosElemProduccion.getCodAseto());
        					stElemData.setDisponibilidadAseto(rqDatosElemProduccion.getDisponibilidadAseto());
        					stElemData.setPotMax(rqDatosElemProduccion.getPotMax());
        					stElemData.setPotMin(rqDatosElemProduccion.getPotMin());
        					stElemData.setPotBruta(rqDatosElemProduccion.getPotBruta());
        					stElemData.setSemibanda(rqDatosElemProduccion.getSemibanda());
        					stElemData.setGradienteDown(rqDatosElemProduccion.getGradienteDown());
        					stElemData.setGradienteUp(rqDatosElemProduccion.getGradienteUp());
        					stElemData.setTcaDown(rqDatosElemProduccion.getTcaDown());
        					stElemData.setTcaUp(rqDatosElemProduccion.getTcaUp());
        					stElemData.setTiempoArresto(rqDatosElemProduccion.getTiempoArresto());
        					stElemData.setTiempoAviamiento(rqDatosElemProduccion.getTiempoAviamiento());
        					stElemData.setFecHorAct(rqDatosElemProduccion.getFecHorAct());

        					alElemData.add(stElemData);
        				}
        				// The element list is new for each variation entry. Reusing the alElemData
        				// variable on the next pass therefore leaves this one untouched.
        				stDatosFechaHoraVariacionData.setDatosElemProduccion(alElemData);
        				alFechaHoraVariacion.add(stDatosFechaHoraVariacionData);
        			}

        			stRupDatosPlanFechaData.setDatosFechaHoraVariacion(alFechaHoraVariacion);
        			alPlanFechaData.add(stRupDatosPlanFechaData);
        		}

        		stRupDatosCentralData.setListaPlanFecha(alPlanFechaData);
        		alCentralData.add(stRupDatosCentralData);
        	}
        	stRupDinamicoData.setListaCentrales(alCentralData);

            // The whole tree is written through its toString at trace level before the helper
            // call, so the log shows what was received even if the helper then fails.
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos Recibidos: " + stRupDinamicoData);

        	objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos de entrada introducidos en Work class");

            lstResult = CenTibPubHelper.receivedRupDinamico(stRupDinamicoData);

            // The first element of the helper's list must be an Integer. An empty list or another
            // type there raises an unchecked exception that none of the catch blocks handle. The
            // value is only logged and never changes what the method returns.
            iResult = (Integer) lstResult.get(0);
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: El resultado es " + iResult.toString());
            // The commit runs only after the helper has returned and its result has been logged,
            // so any exception earlier in the try skips it. A SQLException thrown by the commit
            // itself is caught below and reported as a database error.
            connection.commit();

        }
        catch (InvalidValueFormatException invalidValueFormatException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + invalidValueFormatException.toString() + "]");
            // All three failures map to the same code -100. Only the bundle message key and the
            // original exception text tell them apart. The bundle must be a CenBdiResourceBundle,
            // or the cast fails with ClassCastException in place of the business error.
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("InvalidRequestXMLFormat"),
                invalidValueFormatException.toString());
		}
        catch (MissingMandatoryFieldException missingMandatoryFieldException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + missingMandatoryFieldException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("MissingMandatoryFieldInRequestXML"),
                missingMandatoryFieldException.toString());
		}
        catch (SQLException sqlException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + sqlException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("ErrorWhileOperatingDatabase"),
                sqlException.toString());
		}
        // The returned result carries only the requesting user. Nothing from the helper's reply is
        // copied into it.
        return result;
    }



    /**
     * Copies central codes with their timestamped net energy and status readings. An absent
     * central list is accepted; see the check below.
     */
    private ResultDOMImpl subscribeSirapMeetering(Connection              connection,
                                                  ResourceBundle          resourceBundle,
                                                  Request                 request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        ResultDOMImpl 							result                      = null;
        ICenTibSirapMeeteringRequest.SirapMeetering 	rqSirapMeetering  			= null;
        ICenTibSirapMeeteringRequest.SirapMeetering.ListaCentrales rqListaCentrales = null;
        ICenTibSirapMeeteringRequest.SirapMeetering.ListaCentrales.ListaFechaHora rqListaFechaHora = null;
        CenTibSirapMeeteringData                stSirapMeeteringData           = null;
        CenTibSirapMeeteringCentralData         stSirapMeeteringCentralData	   = null;
        CenTibSirapMeeteringFechaHoraData       stSirapMeeteringFechaHoraData  = null;
        ArrayList                               alCentralData               = null;
        ArrayList                               alFechaHoraData             = null;
        int                                     intNumCentralData			= 0;
        int                                     intNumFechaHoraData			= 0;
        Log                                     objLog           			= null;
        Integer									iResult						= null;
        ArrayList 								lstResult					= null;

        CenTibSirapMeeteringRequestDOMImpl rq = (CenTibSirapMeeteringRequestDOMImpl) request;
        rqSirapMeetering = rq.getSirapMeetering();
        result        = new ResultDOMImpl();
        result.setUser(request.getUser());

        objLog = Log.getInstance();
        objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Comienzo del método subscribeSirapMeetering");

        try {
        	/* Comprobación de los campos obligatorios */
        	rq.validateMandatoryFields();

        	/* Extracción de datos de la petición */
        	stSirapMeeteringData = new CenTibSirapMeeteringData();

        	// This handler accepts a request with no ListaCentrales. In that case
        	// setListaCentrales is never called, and the helper receives the data object with no
        	// list set. A present but empty list still produces an empty ArrayList.
        	if(rqSirapMeetering.existsListaCentrales()) {
            	intNumCentralData = rqSirapMeetering.getListaCentralesCount();
            	alCentralData = new ArrayList(intNumCentralData);
            	for(int i=0; i<intNumCentralData; i++) {
            		stSirapMeeteringCentralData = new CenTibSirapMeeteringCentralData();
            		rqListaCentrales = rqSirapMeetering.getListaCentrales(i);
            		stSirapMeeteringCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());

            		intNumFechaHoraData = rqListaCentrales.getListaFechaHoraCount();
                	alFechaHoraData = new ArrayList(intNumFechaHoraData);
                	for(int j=0; j<intNumFechaHoraData; j++) {
                		stSirapMeeteringFechaHoraData = new CenTibSirapMeeteringFechaHoraData();
                		rqListaFechaHora = rqListaCentrales.getListaFechaHora(j);
                		// A null FechaHora throws NullPointerException, which none of the catch
                		// blocks handle.
                		stSirapMeeteringFechaHoraData.setFechaHora(new Date(rqListaFechaHora.getFechaHora().getTime()));
                		stSirapMeeteringFechaHoraData.setEnergiaNeta(rqListaFechaHora.getEnergiaNeta());
                		stSirapMeeteringFechaHoraData.setStatus(rqListaFechaHora.getStatus());

                		alFechaHoraData.add(stSirapMeeteringFechaHoraData);
                	}
                	// The FechaHora list is rebuilt for each central, so each central owns only
                	// its own readings.
                	stSirapMeeteringCentralData.setListaFechaHora(alFechaHoraData);
                	alCentralData.add(stSirapMeeteringCentralData);
            	}
        		stSirapMeeteringData.setListaCentrales(alCentralData);
        	}

            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos Recibidos: " + stSirapMeeteringData);

        	objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos de entrada introducidos en Work class");

            lstResult = CenTibPubHelper.receivedSirapMeetering(stSirapMeeteringData);

            iResult = (Integer) lstResult.get(0);
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: El resultado es " + iResult.toString());
            // Same commit rule as in subscribeRupDinamico: reached only when the helper call and
            // the result logging succeed.
            connection.commit();

        }
        catch (InvalidValueFormatException invalidValueFormatException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + invalidValueFormatException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("InvalidRequestXMLFormat"),
                invalidValueFormatException.toString());
		}
        catch (MissingMandatoryFieldException missingMandatoryFieldException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + missingMandatoryFieldException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("MissingMandatoryFieldInRequestXML"),
                missingMandatoryFieldException.toString());
		}
        catch (SQLException sqlException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + sqlException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("ErrorWhileOperatingDatabase"),
                sqlException.toString());
		}
        return result;
    }



    /**
     * Same flow as subscribeSirapMeetering, with a single PVMC power value per timestamp.
     */
    private ResultDOMImpl subscribeSirapPVMC(Connection              connection,
                                              ResourceBundle          resourceBundle,
                                              Request                 request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        ResultDOMImpl 							result                      = null;
        ICenTibSirapPVMCRequest.SirapPVMC 	    rqSirapPVMC                 = null;
        ICenTibSirapPVMCRequest.SirapPVMC.ListaCentrales rqListaCentrales   = null;
        ICenTibSirapPVMCRequest.SirapPVMC.ListaCentrales.ListaFechaHora rqListaFechaHora = null;
        CenTibSirapPVMCData             		stSirapPVMCData                = null;
        CenTibSirapPVMCCentralData              stSirapPVMCCentralData      = null;
        CenTibSirapPVMCFechaHoraData          	stSirapPVMCFechaHoraData       = null;
        ArrayList                               alCentralData               = null;
        ArrayList                               alFechaHoraData             = null;
        int                                     intNumCentralData			= 0;
        int                                     intNumFechaHoraData			= 0;
        Log                                     objLog           			= null;
        Integer									iResult						= null;
        ArrayList 								lstResult					= null;

        CenTibSirapPVMCRequestDOMImpl rq = (CenTibSirapPVMCRequestDOMImpl) request;
        rqSirapPVMC = rq.getSirapPVMC();
        result        = new ResultDOMImpl();
        result.setUser(request.getUser());

        objLog = Log.getInstance();
        objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Comienzo del m\u00e9todo CenIntSirapPVMC");

        try {
        	/* Comprobación de los campos obligatorios */
        	rq.validateMandatoryFields();

        	/* Extracción de datos de la petición */
        	stSirapPVMCData = new CenTibSirapPVMCData();

        	// As in subscribeSirapMeetering, an absent ListaCentrales leaves the list unset on the
        	// data object.
        	if(rqSirapPVMC.existsListaCentrales()) {
            	intNumCentralData = rqSirapPVMC.getListaCentralesCount();
            	alCentralData = new ArrayList(intNumCentralData);
            	for(int i=0; i<intNumCentralData; i++) {
            		stSirapPVMCCentralData = new CenTibSirapPVMCCentralData();
            		rqListaCentrales = rqSirapPVMC.getListaCentrales(i);
            		stSirapPVMCCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());

            		intNumFechaHoraData = rqListaCentrales.getListaFechaHoraCount();
                	alFechaHoraData = new ArrayList(intNumFechaHoraData);
                	for(int j=0; j<intNumFechaHoraData; j++) {
                		stSirapPVMCFechaHoraData = new CenTibSirapPVMCFechaHoraData();
                		rqListaFechaHora = rqListaCentrales.getListaFechaHora(j);
                		// A null FechaHora throws NullPointerException here, outside every catch
                		// below.
                		stSirapPVMCFechaHoraData.setFechaHora(new Date(rqListaFechaHora.getFechaHora().getTime()));
                		stSirapPVMCFechaHoraData.setPotenciaPVMC(rqListaFechaHora.getPotenciaPVMC());

                		alFechaHoraData.add(stSirapPVMCFechaHoraData);
                	}

                	stSirapPVMCCentralData.setListaFechaHora(alFechaHoraData);
                	alCentralData.add(stSirapPVMCCentralData);
            	}
        		stSirapPVMCData.setListaCentrales(alCentralData);
        	}

            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos Recibidos: " + stSirapPVMCData);

        	objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos de entrada introducidos en Work class");

            lstResult = CenTibPubHelper.receivedSirapPVMC(stSirapPVMCData);

            iResult = (Integer) lstResult.get(0);
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: El resultado es " + iResult.toString());
            // Reached only when the helper call and the result logging succeed. A SQLException
            // from the commit is reported as a database error.
            connection.commit();

        }
        catch (InvalidValueFormatException invalidValueFormatException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + invalidValueFormatException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("InvalidRequestXMLFormat"),
                invalidValueFormatException.toString());
		}
        catch (MissingMandatoryFieldException missingMandatoryFieldException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + missingMandatoryFieldException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("MissingMandatoryFieldInRequestXML"),
                missingMandatoryFieldException.toString());
		}
        catch (SQLException sqlException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + sqlException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("ErrorWhileOperatingDatabase"),
                sqlException.toString());
		}
        return result;
    }

  /*
   * Service endpoint with two handlers that copy a request DOM into helper data objects, pass them
   * to CenTibPubHelper and then commit the given connection. Each handler returns a ResultDOMImpl
   * that carries only the request's user.
   */
  /**
   * Handles an Ext15PV request. The request must be a CenTibExt15PVRequestDOMImpl and errorBundle
   * a CenBdiResourceBundle, or the casts throw ClassCastException. Format, missing-field and SQL
   * errors all come back as BusinessRuleException with code -100.
   */
  private ResultDOMImpl subscribeExt15PV (
    Connection conn,
    ResourceBundle errorBundle,
    Request request
    )
    throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                   result = null;
    CenTibExt15PVRequestDOMImpl                    rq = null;
    ICenTibExt15PVRequest.Ext15PV                 rqExt15PV = null;
    ICenTibExt15PVRequest.Ext15PV.ListaCentrales  rqListaCentrales = null;
    ICenTibExt15PVRequest.Ext15PV.ListaCentrales.ListaFechaHora rqListaFechaHora = null;
    CenTibExt15PVData                              stExt15PVData = null;
    CenTibExt15PVCentralData                       stExt15PVCentralData = null;
    CenTibExt15PVFechaHoraData                     stExt15PVFechaHoraData = null;
    ArrayList					   alCentralData = null;
    ArrayList					   alFechaHoraData = null;
    int                                            intNumCentralData = 0;
    int                                            intNumFechaHoraData = 0;
    Log logInstance = null;
    Integer iResult = null;
    ArrayList lstResult = null;

    rq = (CenTibExt15PVRequestDOMImpl) request;
    // This reads the request body before validation, so it must not depend on fields that
    // validateMandatoryFields checks.
    rqExt15PV = rq.getExt15PV();
    result = new ResultDOMImpl ();
    result.setUser (request.getUser());

    logInstance = Log.getInstance();
    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Comienzo del método subscribeExt15PV");

    try
    {
      // Validation sits inside the try so its format and missing-field exceptions are mapped to
      // bundle messages instead of escaping as they are.
      rq.validateMandatoryFields();

      stExt15PVData = new CenTibExt15PVData();

     //LISTA_CENTRALESVal
     if(rqExt15PV.existsListaCentrales())
       {
          // When ListaCentrales is absent, setListaCentrales is never called and the helper gets
          // the data object without that list.
          intNumCentralData = rqExt15PV.getListaCentralesCount();
          alCentralData = new ArrayList (intNumCentralData);
          for(int i=0; i<intNumCentralData; i++)
           {
             stExt15PVCentralData = new CenTibExt15PVCentralData();
             rqListaCentrales = rqExt15PV.getListaCentrales(i);

             //CODIGO_CENTRALVal
             stExt15PVCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());

             //TIPO_MERCADOVal
             stExt15PVCentralData.setTipoMercado(rqListaCentrales.getTipoMercado());

             //LISTA_FECHA_HORAVal
             intNumFechaHoraData = rqListaCentrales.getListaFechaHoraCount();
             // A new list is made for each central so that each one keeps its own points.
             // Allocating it once outside the loop would make every central share the same list.
             alFechaHoraData = new ArrayList(intNumFechaHoraData);
             for (int j=0; j<intNumFechaHoraData; j++)
               {
                 stExt15PVFechaHoraData = new CenTibExt15PVFechaHoraData();
                 rqListaFechaHora = rqListaCentrales.getListaFechaHora(j);
                 // The value is copied into a new java.util.Date through getTime(). A null
                 // FechaHora throws NullPointerException, which none of the catch blocks below
                 // map.
                 stExt15PVFechaHoraData.setFechaHora(new Date(rqListaFechaHora.getFechaHora().getTime()));
                 stExt15PVFechaHoraData.setPotencia(rqListaFechaHora.getPotencia());
                 stExt15PVFechaHoraData.setEnergia(rqListaFechaHora.getEnergia());
                 stExt15PVFechaHoraData.setTipoPlan(rqListaFechaHora.getTipoPlan());

                 alFechaHoraData.add(stExt15PVFechaHoraData);
               }
             stExt15PVCentralData.setListaFechaHora(alFechaHoraData);
             alCentralData.add(stExt15PVCentralData);
           }
         stExt15PVData.setListaCentrales(alCentralData);
       }
     logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Datos Recibidos: " + stExt15PVData);
     logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Datos de entrada introducidos en Work class");
     lstResult = CenTibPubHelper.receivedExt15PV(stExt15PVData);
     // The helper's first list element must be an Integer or the cast fails. It is only logged and
     // never written into result.
     iResult = (Integer) lstResult.get(0);

     logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "El resultado es " + iResult.toString());

    // The commit runs only after the helper has returned. Any earlier exception skips it, and
    // nothing here rolls back.
    conn.commit();
   }
   catch (InvalidValueFormatException e)
   {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
      // All three failures share code -100. Only the bundle key tells them apart, so each key must
      // exist in errorBundle.
      throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
   }
   catch (MissingMandatoryFieldException e)
   {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
    throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
   }
   catch (SQLException e)
   {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
      throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
   }
    return result;
  } // CenIntTibcoPublish.subscribeExt15PV



  /**
   * Handles a SapPmAnagrafica request. Validation and commit each have their own try, and the
   * outer catch logs every BusinessRuleException again before rethrowing it unchanged. Errors
   * raised by the inner blocks are therefore logged twice.
   */
  private ResultDOMImpl subscribeSapPmAnagrafica (
    Connection conn,
    ResourceBundle errorBundle,
    Request request
    )
    throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                            result = null;
    CenTibSapPmAnagraficaRequestDOMImpl       rq = null;

    rq = (CenTibSapPmAnagraficaRequestDOMImpl) request;
    // The body is read before validateMandatoryFields runs.
    ICenTibSapPmAnagraficaRequest.SapPmAnagrafica          rq_anagrafica                   = rq.getSapPmAnagrafica();
    ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem rq_anagrafica_elem        = null;
    List                                vSapPmAnagrafica                   = null;
    CenTibSapPmAnagraficaElemData      stSapPmAnagraficaElemData              = null;
    CenTibSapPmAnagraficaData          stSapPmAnagraficaData              = null;
    Integer iResult = null;
    ArrayList lstResult = null;

    Log logInstance = null;

    rq = (CenTibSapPmAnagraficaRequestDOMImpl) request;
    result = new ResultDOMImpl ();
    result.setUser (request.getUser());

    logInstance = Log.getInstance();
    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Comienzo del método CenIntSapPmAnagrafica");

    // This outer try catches only BusinessRuleException. Other runtime exceptions from the helper
    // or the casts pass through without being logged here.
    try
    {

    try
    {
     rq.validateMandatoryFields();
    }

    catch (InvalidValueFormatException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
      throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
    }
    catch (MissingMandatoryFieldException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
     throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
    }

    stSapPmAnagraficaData = new CenTibSapPmAnagraficaData();
    vSapPmAnagrafica = new ArrayList();

     // With zero elements, an empty list is still set and the helper is still called.
     final int SIZE = rq_anagrafica.getAnagraficaElemCount();
     for (int i=0; i<SIZE; i++)
     {
      rq_anagrafica_elem = rq_anagrafica.getAnagraficaElem(i);

			// A fresh element object per entry. Optional fields whose exists check is false are
			// left unset rather than cleared, so the helper can tell missing values from supplied
			// ones.
			stSapPmAnagraficaElemData = new CenTibSapPmAnagraficaElemData();

		// 0068_SAP_Client
  			if (rq_anagrafica_elem.existsSapClient())
  				stSapPmAnagraficaElemData.setSapClient				( rq_anagrafica_elem.getSapClient());

		// 0068_SAP_System
  			if (rq_anagrafica_elem.existsSapSystem())
  				stSapPmAnagraficaElemData.setSapSystem	                        (rq_anagrafica_elem.getSapSystem());

     		// COD_SEDE_TECNICA
     			if (rq_anagrafica_elem.existsCodSedeTecnica())
    				stSapPmAnagraficaElemData.setCodSedeTecnica		        (rq_anagrafica_elem.getCodSedeTecnica());
			// COD_TIPO_ANAGRAFICA
     			if (rq_anagrafica_elem.existsCodTipoAnagrafica())
    				stSapPmAnagraficaElemData.setCodTipoAnagrafica		        (rq_anagrafica_elem.getCodTipoAnagrafica());


			// CENTRO_COSTE
				if (rq_anagrafica_elem.existsCentroCoste())
		    			stSapPmAnagraficaElemData.setCentroCoste        ( rq_anagrafica_elem.getCentroCoste());
			// COD_CATEGORIA
				if (rq_anagrafica_elem.existsCodCategoria())
		    			stSapPmAnagraficaElemData.setCodCategoria       ( rq_anagrafica_elem.getCodCategoria());
			// COD_CENTRO_TRABAJO
			        if (rq_anagrafica_elem.existsCodCentroTrabajo())
  			                stSapPmAnagraficaElemData.setCodCentroTrabajo   ( rq_anagrafica_elem.getCodCentroTrabajo());
			// COD_INDISPONIBILIDAD
			        if (rq_anagrafica_elem.existsCodIndisponibilidad())
    		                        stSapPmAnagraficaElemData.setCodIndisponibilidad( rq_anagrafica_elem.getCodIndisponibilidad());
			// COD_MACROSISTEMA
				if (rq_anagrafica_elem.existsCodMacroSistema())
			                stSapPmAnagraficaElemData.setCodMacroSistema    ( rq_anagrafica_elem.getCodMacroSistema());
			// COD_PERFIL
				if (rq_anagrafica_elem.existsCodPerfil())
		    			stSapPmAnagraficaElemData.setCodPerfil          ( rq_anagrafica_elem.getCodPerfil());
			// COD_SEDE_TECNICA_EXT
			        if (rq_anagrafica_elem.existsCodSedeTecnicaExt())
			            	stSapPmAnagraficaElemData.setCodSedeTecnicaExt ( rq_anagrafica_elem.getCodSedeTecnicaExt());
			// COD_SEDE_TECNICA_PADRE
			        if (rq_anagrafica_elem.existsCodSedeTecnicaPadre())
			            	stSapPmAnagraficaElemData.setCodSedeTecnicaPadre ( rq_anagrafica_elem.getCodSedeTecnicaPadre());
			// COD_STRUCTURA
    				if (rq_anagrafica_elem.existsCodStructura())
		    			stSapPmAnagraficaElemData.setCodStructura       ( rq_anagrafica_elem.getCodStructura());
			// DES_SEDE_TECNICA
				if (rq_anagrafica_elem.existsDesSedeTecnica())
		    			stSapPmAnagraficaElemData.setDesSedeTecnica     ( rq_anagrafica_elem.getDesSedeTecnica());
			// FLAG_STATO
				if (rq_anagrafica_elem.existsFlagStato())
    					stSapPmAnagraficaElemData.setFlagStato          ( rq_anagrafica_elem.getFlagStato());
			// TIPO_ELEMENTO
				if (rq_anagrafica_elem.existsTipoElemento())
				    	stSapPmAnagraficaElemData.setTipoElemento       ( rq_anagrafica_elem.getTipoElemento());
			// TIPO_FUNZION
				if (rq_anagrafica_elem.existsTipoFuncion())
	    				stSapPmAnagraficaElemData.setTipoFuncion        ( rq_anagrafica_elem.getTipoFuncion());
			// COD_FILIERA
				if (rq_anagrafica_elem.existsCodFiliera())
					stSapPmAnagraficaElemData.setCodFiliera         ( rq_anagrafica_elem.getCodFiliera());
			// COD_UB
				if (rq_anagrafica_elem.existsCodUB())
					stSapPmAnagraficaElemData.setCodUb 	        ( rq_anagrafica_elem.getCodUB());
			// FEC_HOR_VAL_COD_UB
				if (rq_anagrafica_elem.existsFecHorValCodUB())
					stSapPmAnagraficaElemData.setFecHorValCodUB     ( rq_anagrafica_elem.getFecHorValCodUB ().toString());


		// RELA_G_D
			if (rq_anagrafica_elem.existsRelaGD())
			{
				// Each relation type gets its own list, and only when it exists in the element.
				// Absent relation types are never set, which differs from an empty list.
				final int nCountRela= rq_anagrafica_elem.getRelaGDCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaGD relaGD = rq_anagrafica_elem.getRelaGD (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					// Only the destination node code is copied from each relation entry.
					sapRela.setCodNodoDestino(relaGD.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_G_D(alRela);
			}

		// RELA_D_G
			if (rq_anagrafica_elem.existsRelaDG())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDGCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDG relaDG = rq_anagrafica_elem.getRelaDG (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDG.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_G(alRela);
			}


		// RELA_D_DM
			if (rq_anagrafica_elem.existsRelaDDM())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDDMCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDDM relaDDM = rq_anagrafica_elem.getRelaDDM (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDDM.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_DM(alRela);
			}

		// RELA_D_NM
			if (rq_anagrafica_elem.existsRelaDNM())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDNMCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDNM relaDNM = rq_anagrafica_elem.getRelaDNM (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDNM.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_NM(alRela);
			}

		// RELA_D_DV
			if (rq_anagrafica_elem.existsRelaDDV())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDDVCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDDV relaDDV = rq_anagrafica_elem.getRelaDDV (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDDV.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_DV(alRela);
			}

		// RELA_D_NV
			if (rq_anagrafica_elem.existsRelaDNV())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDNVCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDNV relaDNV = rq_anagrafica_elem.getRelaDNV (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDNV.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_NV(alRela);
			}

		// RELA_NM_DV
			if (rq_anagrafica_elem.existsRelaNMDV())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaNMDVCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaNMDV relaNMDV = rq_anagrafica_elem.getRelaNMDV (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaNMDV.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_NM_DV(alRela);
			}


		// RELA_G_G
			if (rq_anagrafica_elem.existsRelaGG())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaGGCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaGG relaGG = rq_anagrafica_elem.getRelaGG (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaGG.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_G_G(alRela);
			}


 		// Elements are added in request order, so list index i matches getAnagraficaElem(i).
 		vSapPmAnagrafica.add(stSapPmAnagraficaElemData);
   	}

    // The cast is valid only because vSapPmAnagrafica is built as an ArrayList above. Changing
    // that construction to another List type breaks it at runtime.
    stSapPmAnagraficaData.setAnagraficaElem((ArrayList)vSapPmAnagrafica);

    // SapSorgente and IdDocSap are optional and stay unset when absent. They are set after the
    // element list but before the helper call.
    if (rq_anagrafica.existsSapSorgente())
     stSapPmAnagraficaData.setSapSorgente(rq_anagrafica.getSapSorgente());

    if (rq_anagrafica.existsIdDocSap())
     stSapPmAnagraficaData.setIdDocSap(rq_anagrafica.getIdDocSap());

    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Datos de entrada introducidos en Work class");
    lstResult = CenTibPubHelper.receivedSapPmAnagrafica(stSapPmAnagraficaData);
    // Same rule as in subscribeExt15PV: the first element must be an Integer, and it is only
    // logged.
    iResult = (Integer) lstResult.get(0);

    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "El resultado es " + iResult.toString());


    try
    {
    // The commit has its own try so an SQLException maps to the database error message. The
    // resulting BusinessRuleException is then logged again by the outer catch.
    conn.commit();
    }

    catch (SQLException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
     throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
    }

    }

    catch (BusinessRuleException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
     throw e;
    }

    return result;

  } // CenIntTibcoPublish.subscribeSapPmAnagrafica

	/*
	 * Each private method handles one kind of subscribe request. It validates the request, copies it
	 * into a helper data object, passes that to CenTibPubHelper and commits on the given connection.
	 * Failures are reported as BusinessRuleException with code -100 and a message taken from the error
	 * bundle.
	 */
	/**
	 * Procesa una solicitud CenTibSapPmModifAdm.subscribe()
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl el resultado generado
	 * 
	 * @exception BusinessRuleException si la solicitud no es valida o falla la base de datos
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeSapPmModifAdm( Connection conn, ResourceBundle errorBundle, Request request )
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmModifAdmRequestDOMImpl rq = null;
		ICenTibSapPmModifAdmRequest.SapPmModifAdm rqSapPmModifAdm = null;
		CenTibSapPmModifAdmData stSapPmModifAdmData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		// The request must really be a CenTibSapPmModifAdmRequestDOMImpl. Any other Request type
		// fails here with a ClassCastException, which this method does not catch.
		rq = ( CenTibSapPmModifAdmRequestDOMImpl ) request;
		rqSapPmModifAdm = rq.getSapPmModifAdm();
		
		result = new ResultDOMImpl();
		// The result carries only the requesting user. Nothing returned by the helper is put into
		// it.
		result.setUser( request.getUser() );
		logInstance = Log.getInstance();
		logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Comienzo del método CenIntSapPmModifAdm" );
		
		try {
			try {
				// Validation runs before anything is copied or sent to the helper, so a rejected
				// request never reaches the helper or the commit. Both validation exceptions
				// become code -100, keeping the original exception text as detail.
				rq.validateMandatoryFields();
			}
			catch ( InvalidValueFormatException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            // errorBundle must be a CenBdiResourceBundle, or this cast throws instead of the
	            // intended BusinessRuleException.
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch ( MissingMandatoryFieldException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}
			
			// Copiamos los datos de la solicitud y los enviamos al método de proceso correspondiente
			stSapPmModifAdmData = new CenTibSapPmModifAdmData();
			// Absent request fields are skipped rather than set to null, so the data object keeps
			// its own value for any field the request leaves out.
			if ( rqSapPmModifAdm.getCodAnomaliaOCEN() != null )
				stSapPmModifAdmData.setCodAnomaliaOCEN( rqSapPmModifAdm.getCodAnomaliaOCEN() );
			if ( rqSapPmModifAdm.getCodAnomaliaSAP() != null )
				stSapPmModifAdmData.setCodAnomaliaSAP( rqSapPmModifAdm.getCodAnomaliaSAP() );
			if ( rqSapPmModifAdm.getFechaCierre() != null ) 
				stSapPmModifAdmData.setFechaCierre( new Date( rqSapPmModifAdm.getFechaCierre().getTime() ) );
			if ( rqSapPmModifAdm.getSapClient() != null )
				stSapPmModifAdmData.setSapClient( rqSapPmModifAdm.getSapClient() );
			if ( rqSapPmModifAdm.getSapSystem() != null )
				stSapPmModifAdmData.setSapSystem( rqSapPmModifAdm.getSapSystem() );
			if ( rqSapPmModifAdm.getIdocNumber() != null )
				stSapPmModifAdmData.setIdocNumber( rqSapPmModifAdm.getIdocNumber() );
			if ( rqSapPmModifAdm.getSapSorgente() != null )
				stSapPmModifAdmData.setSapSorgente( rqSapPmModifAdm.getSapSorgente() );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Datos de entrada introducidos en Work class" );


			lstResult = CenTibPubHelper.receivedSapPmModifAdm( stSapPmModifAdmData );
			// The first element of the helper's list must be an Integer. An empty list throws
			// IndexOutOfBoundsException here. The value is only logged: it does not change the
			// result or stop the commit.
			iResult = (Integer) lstResult.get( 0 );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": El resultado es " + iResult.toString() );
			
			try {
				// The commit happens only after the helper has returned normally. A commit failure
				// is reported with the ErrorWhileOperatingDatabase message.
				conn.commit();
			}
			catch ( SQLException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
		}
		catch ( BusinessRuleException e ) {
			// Every BusinessRuleException from the block above, including those just built for
			// validation or commit errors, is logged a second time here and rethrown unchanged.
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
			throw e;
		}


		return result;
	}

	/**
	 * Procesa una solicitud CenTibSapPmCatAdm.subscribe()
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl el resultado generado
	 * 
	 * @exception BusinessRuleException si la solicitud no es valida o falla la base de datos
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeSapPmCatAdm( Connection conn, ResourceBundle errorBundle, Request request )
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;

		CenTibSapPmCatAdmRequestDOMImpl rq = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm rqSapPmCatAdm = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm.DatosTipoCatalogo rqSapPmCatAdmSubDTC = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm.DatosTipoCatalogo.DatosGrupos rqSapPmCatAdmSubDTCSubDG = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm.DatosTipoCatalogo.DatosGrupos.DatosCat rqSapPmCatAdmSubDTCSubDGSubDC = null;
		
		CenTibSapPmCatAdmData stSapPmCatAdmData = null;
		CenTibSapPmCatAdmTipoData stSapPmCatAdmSubDTCData = null;
		CenTibSapPmCatAdmGrupoData stSapPmCatAdmSubDTCSubDGData = null;
		CenTibSapPmCatAdmCatData stSapPmCatAdmSubDTCSubDGSubDCData = null;
		ArrayList alSapPmCASubDTC = null;
		ArrayList alSapPmCASubDTCSubDG = null;
		ArrayList alSapPmCASubDTCSubDGSubDC = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		int ll_conta_02 = 0;
		int ll_total_02 = 0;
		int ll_conta_03 = 0;
		int ll_total_03 = 0;

		Log logInstance = null;
		
		// The request must be a CenTibSapPmCatAdmRequestDOMImpl. Any other type throws
		// ClassCastException, which is not caught.
		rq = ( CenTibSapPmCatAdmRequestDOMImpl ) request;
		rqSapPmCatAdm = rq.getSapPmCatAdm();
		
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Comienzo del método CenIntSapPmCatAdm" );
		
		try {
			try {
				rq.validateMandatoryFields();
			}
			catch ( InvalidValueFormatException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch ( MissingMandatoryFieldException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}

			// Generamos la información del catálogo y la envíamos al método de proceso correspondiente
			stSapPmCatAdmData = new CenTibSapPmCatAdmData();
			if ( rqSapPmCatAdm.getSapClient() != null )
				stSapPmCatAdmData.setSapClient( rqSapPmCatAdm.getSapClient() );
			if ( rqSapPmCatAdm.getSapSystem() != null )
				stSapPmCatAdmData.setSapSystem( rqSapPmCatAdm.getSapSystem() );
			if ( rqSapPmCatAdm.getIdocNumber() != null )
				stSapPmCatAdmData.setIdocNumber( rqSapPmCatAdm.getIdocNumber() );
			if ( rqSapPmCatAdm.getSapSorgente() != null )
				stSapPmCatAdmData.setSapSorgente( rqSapPmCatAdm.getSapSorgente() );


			// This copies three nested levels, catalogue type, then groups, then catalogues. Each
			// parent gets a fresh list, and entries keep the request's index order. For example, 2
			// types with 3 groups each give 2 type objects, each holding its own list of 3 group
			// objects.
			alSapPmCASubDTC = new ArrayList();
			ll_total_01 = rqSapPmCatAdm.getDatosTipoCatalogoCount();
			for ( ll_conta_01 = 0 ; ll_conta_01 < ll_total_01 ; ll_conta_01++ ) {
				rqSapPmCatAdmSubDTC = rqSapPmCatAdm.getDatosTipoCatalogo( ll_conta_01 );
				stSapPmCatAdmSubDTCData = new CenTibSapPmCatAdmTipoData();
				if ( rqSapPmCatAdmSubDTC.getTipoCatalogo() != null ) 
					stSapPmCatAdmSubDTCData.setTipoCatalogo( rqSapPmCatAdmSubDTC.getTipoCatalogo() );
				
				// A new group list per type keeps groups from one type out of the next.
				alSapPmCASubDTCSubDG = new ArrayList();
				ll_total_02 = rqSapPmCatAdmSubDTC.getDatosGruposCount();
				for ( ll_conta_02 = 0 ; ll_conta_02 < ll_total_02 ; ll_conta_02++ ) {
					rqSapPmCatAdmSubDTCSubDG = rqSapPmCatAdmSubDTC.getDatosGrupos( ll_conta_02 );
					stSapPmCatAdmSubDTCSubDGData = new CenTibSapPmCatAdmGrupoData();
					if ( rqSapPmCatAdmSubDTCSubDG.getCodGrupo() != null )
						stSapPmCatAdmSubDTCSubDGData.setCodGrupo( rqSapPmCatAdmSubDTCSubDG.getCodGrupo() );
					if ( rqSapPmCatAdmSubDTCSubDG.getDesGrupo() != null )
						stSapPmCatAdmSubDTCSubDGData.setDesGrupo( rqSapPmCatAdmSubDTCSubDG.getDesGrupo() );
					if ( rqSapPmCatAdmSubDTCSubDG.getActivo() != null )
						stSapPmCatAdmSubDTCSubDGData.setActivo( rqSapPmCatAdmSubDTCSubDG.getActivo() );		
					
					// A new catalogue list per group, for the same reason. A group with zero
					// catalogues still gets an empty list, not null.
					alSapPmCASubDTCSubDGSubDC = new ArrayList();
					ll_total_03 = rqSapPmCatAdmSubDTCSubDG.getDatosCatCount();
					for ( ll_conta_03 = 0 ; ll_conta_03 < ll_total_03 ; ll_conta_03++ ) {
						rqSapPmCatAdmSubDTCSubDGSubDC = rqSapPmCatAdmSubDTCSubDG.getDatosCat( ll_conta_03 );
						stSapPmCatAdmSubDTCSubDGSubDCData = new CenTibSapPmCatAdmCatData();
						if ( rqSapPmCatAdmSubDTCSubDGSubDC.getCodCatalogo() != null )
							stSapPmCatAdmSubDTCSubDGSubDCData.setCodCatalogo( rqSapPmCatAdmSubDTCSubDGSubDC.getCodCatalogo() );
						if ( rqSapPmCatAdmSubDTCSubDGSubDC.getDesCatalogo() != null )
							stSapPmCatAdmSubDTCSubDGSubDCData.setDesCatalogo( rqSapPmCatAdmSubDTCSubDGSubDC.getDesCatalogo() );
						alSapPmCASubDTCSubDGSubDC.add( stSapPmCatAdmSubDTCSubDGSubDCData );
					}
					
					stSapPmCatAdmSubDTCSubDGData.setDatosCat( alSapPmCASubDTCSubDGSubDC );
					alSapPmCASubDTCSubDG.add( stSapPmCatAdmSubDTCSubDGData );
				}
				
				stSapPmCatAdmSubDTCData.setDatosGrupos( alSapPmCASubDTCSubDG );
				alSapPmCASubDTC.add( stSapPmCatAdmSubDTCData );
				// The same list object is set again on every pass, so the final state holds all
				// types. With zero types this line never runs and setDatosTipoCatalogo is never
				// called.
				stSapPmCatAdmData.setDatosTipoCatalogo( alSapPmCASubDTC );
			}
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Datos de entrada introducidos en Work class" );


			// The data object is passed only after the whole tree is built, so the helper always
			// sees every type, group and catalogue at once.
			lstResult = CenTibPubHelper.receivedSapPmCatAdm( stSapPmCatAdmData );
			iResult = (Integer) lstResult.get( 0 );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": El resultado es " + iResult.toString() );

			
			try {
				conn.commit();
			}
			catch ( SQLException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
		}
		catch ( BusinessRuleException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
			throw e;
		}
		

		return result;
	}

	/**
	 * Procesa una solicitud CenTibIppPianoGiornalieroNE.subscribe()
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl el resultado generado
	 * 
	 * @exception BusinessRuleException si la solicitud no es valida o falla la base de datos
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribePianoGiornaliero( Connection conn, ResourceBundle errorBundle, Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibIppPianoGiornalieroNERequestDOMImpl rq = null;
		ICenTibIppPianoGiornalieroNERequest.IppPianoGiornalieroNE rqIppPianoGiornalieroNE = null;	
		ICenTibIppPianoGiornalieroNERequest.IppPianoGiornalieroNE.DatosGenerales rqDatosGenerales = null;
		
		CenTibIppPianoGiornalieroNEData stIppPianoGiornalieroNEData = null;
		CenTibIppPianoGiornalieroNEGenData stIppPianoGiornalieroNEGenData = null;
		Log logInstance = null;
		int intDatosGenerales = 0;
		List listDatosGenerales = null;
		List listResult = null;
		Integer iResult = null;
		
		rq = ( CenTibIppPianoGiornalieroNERequestDOMImpl ) request;
		rqIppPianoGiornalieroNE = rq.getIppPianoGiornalieroNE();
		
		result = new ResultDOMImpl();
		result.setUser( request.getUser() );
		
		logInstance = Log.getInstance();
		
		logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Comienzo del método CenIntSapPmCatAdm" );
		
		// Validation exceptions and the commit's SQLException are all caught by this single try
		// and mapped to the same messages as in the other methods. There is no outer rethrow here,
		// so each error is logged once.
		try {
			//Validación de campos obligatorios
			rq.validateMandatoryFields();
			
			
			stIppPianoGiornalieroNEData = new CenTibIppPianoGiornalieroNEData();
			// FecHorAct is copied as returned, including null, unlike the null-guarded copies in
			// the other methods.
			stIppPianoGiornalieroNEData.setFecHorAct( rqIppPianoGiornalieroNE.getFecHorAct() );
			
			// If the request has no DatosGenerales, setDatosGenerales is never called and the data
			// object keeps its own default.
			if ( rqIppPianoGiornalieroNE.existsDatosGenerales() ) {
				intDatosGenerales = rqIppPianoGiornalieroNE.getDatosGeneralesCount();
				// The list is sized to the known count, so it does not grow while being filled.
				listDatosGenerales = new ArrayList( intDatosGenerales );
				for (int i = 0; i < intDatosGenerales; i++) { // Recorremos y almacenamos datos en objeto
					rqDatosGenerales = rqIppPianoGiornalieroNE.getDatosGenerales( i );
				
					stIppPianoGiornalieroNEGenData = new CenTibIppPianoGiornalieroNEGenData();
					stIppPianoGiornalieroNEGenData.setCodCentral( rqDatosGenerales.getCodCentral() );
					stIppPianoGiornalieroNEGenData.setTipoComunicacion( rqDatosGenerales.getTipoComunicacion() );
					// FechaPlan must be present for every entry. Calling getTime on a missing date
					// throws before the helper runs, so nothing is committed.
					stIppPianoGiornalieroNEGenData.setFechaPlan( new Date( rqDatosGenerales.getFechaPlan().getTime() ) );
					stIppPianoGiornalieroNEGenData.setDesExito( rqDatosGenerales.getDesExito() );
					
					listDatosGenerales.add( stIppPianoGiornalieroNEGenData );
				}
				// The list was created as an ArrayList just above, so this cast holds.
				stIppPianoGiornalieroNEData.setDatosGenerales( (ArrayList)listDatosGenerales );
			}

			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Datos de entrada introducidos en Work class" );
			listResult = CenTibPubHelper.receivedNoticeIppPianoGiornaliero( stIppPianoGiornalieroNEData );
			// As in the other methods, the helper's result code is only logged and does not affect
			// the commit or the returned result.
			iResult = (Integer) listResult.get( 0 );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": El resultado es " + iResult.toString() );
			
			conn.commit();
			
		} catch ( InvalidValueFormatException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "InvalidRequestXMLFormat" ), e.toString() );
		} catch ( MissingMandatoryFieldException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
		} catch ( SQLException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );		
		}
		
		return result;
	}
	
	/**
	 * Solicitud CenTibRupPianoGiornaliero.subscribe(): sin implementar.
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl siempre null
	 * 
	 * @exception BusinessRuleException excepcion que no deberia producirse
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeRupPianoGiorDeca( Connection conn, ResourceBundle errorBundle, Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		
		return result;
	}
	

	
	/**
	 * Solicitud CenTibRupVariazioniPiano.subscribe(): sin implementar.
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl siempre null
	 * 
	 * @exception BusinessRuleException excepcion que no deberia producirse
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeRupVariazioniPiano( Connection conn, ResourceBundle errorBundle, Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		
		return result;
	}

  /*
   * Handles three kinds of inbound request, one per private method. Each method casts the generic
   * Request to its own DOM type and the error bundle to CenBdiResourceBundle, so callers must pass
   * matching types or a ClassCastException escapes unconverted.
   */
  /**
   * Copies an RupAnagraficaUP request, including its Aseto list, into a data object, hands it to
   * CenTibPubHelper and commits the connection. Validation and commit errors come back as
   * BusinessRuleException with code -100.
   */
  private ResultDOMImpl subscribeRupAnagraficaUP(Connection conn, ResourceBundle errorBundle,
                                                 Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                    result             = null;
    CenTibRupAnagraficaUPRequestDOMImpl              rq                 = null;
    ICenTibRupAnagraficaUPRequest.RupAnagraficaUP    rqRupAnagraficaUP  = null;
    ICenTibRupAnagraficaUPRequest.RupAnagraficaUP.RupAnagraficaUPAseto rqListaUPAseto = null;
    CenTibRupAnagraficaUPData                        stRupAnagraficaUPData = null;
    CenTibRupAnagraficaUPAsetoData                   stRupAnagraficaUPAsetoData = null;
    ArrayList                                        alAsetoData        = null;
    int                                              i,
                                                     intNumAsetoData    = 0;
    Log                                              logInstance        = null;
    Integer                                          iResult            = null;
    ArrayList                                        lstResult          = null;

    rq             = (CenTibRupAnagraficaUPRequestDOMImpl) request;
    rqRupAnagraficaUP  = rq.getRupAnagraficaUP();
    result         = new ResultDOMImpl();
    result.setUser(request.getUser());

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntSapPmCatAdm");

    try {
      // Validation runs before any field is copied, so a malformed or incomplete request never
      // reaches the helper or the commit.
      rq.validateMandatoryFields();

      stRupAnagraficaUPData = new CenTibRupAnagraficaUPData();
      stRupAnagraficaUPData.setCodUP(rqRupAnagraficaUP.getCodUP());
      stRupAnagraficaUPData.setCIP6(rqRupAnagraficaUP.getCIP6());
      stRupAnagraficaUPData.setCodCentral(rqRupAnagraficaUP.getCodCentral());
      stRupAnagraficaUPData.setCodigoZona(rqRupAnagraficaUP.getCodigoZona());
      stRupAnagraficaUPData.setFecHorDiv(rqRupAnagraficaUP.getFecHorDiv());
      stRupAnagraficaUPData.setIdMsg(rqRupAnagraficaUP.getIdMsg());
      stRupAnagraficaUPData.setOperador(rqRupAnagraficaUP.getOperador());
      stRupAnagraficaUPData.setProprietario(rqRupAnagraficaUP.getProprietario());
      stRupAnagraficaUPData.setQualifMA(rqRupAnagraficaUP.getQualifMA());
      stRupAnagraficaUPData.setQualifMGP(rqRupAnagraficaUP.getQualifMGP());
      stRupAnagraficaUPData.setQualifMSD(rqRupAnagraficaUP.getQualifMSD());
      stRupAnagraficaUPData.setSuptipoUP(rqRupAnagraficaUP.getSuptipoUP());
      stRupAnagraficaUPData.setTipoUP(rqRupAnagraficaUP.getTipoUP());
      stRupAnagraficaUPData.setIdUnidadProduccion(rqRupAnagraficaUP.getIdUnidadProduccion());
      // The list is sized from the request's own count. A count of zero gives an empty list, which
      // is still attached and passed to the helper.
      intNumAsetoData = rqRupAnagraficaUP.getRupAnagraficaUPAsetoCount();
      alAsetoData     = new ArrayList(intNumAsetoData);

      // Entries keep the request's index order, so position i in the list matches
      // getRupAnagraficaUPAseto(i).
      for (i=0; i<intNumAsetoData; i++) {
        stRupAnagraficaUPAsetoData = new CenTibRupAnagraficaUPAsetoData();
        rqListaUPAseto       = rqRupAnagraficaUP.getRupAnagraficaUPAseto(i);
        stRupAnagraficaUPAsetoData.setCodAseto(rqListaUPAseto.getCodAseto());
        stRupAnagraficaUPAsetoData.setBandaReguladaSecundaria(rqListaUPAseto.getBandaReguladaSecundaria());
        stRupAnagraficaUPAsetoData.setGradienteDW(rqListaUPAseto.getGradienteDW());
        stRupAnagraficaUPAsetoData.setGradienteUP(rqListaUPAseto.getGradienteUP());
        stRupAnagraficaUPAsetoData.setPotMinUPNetta(rqListaUPAseto.getPotMinUPNetta());
        stRupAnagraficaUPAsetoData.setPotMaxUPNetta(rqListaUPAseto.getPotMaxUPNetta());
        stRupAnagraficaUPAsetoData.setTCADW(rqListaUPAseto.getTCADW());
        stRupAnagraficaUPAsetoData.setTCAUP(rqListaUPAseto.getTCAUP());
        stRupAnagraficaUPAsetoData.setTiempoArranque(rqListaUPAseto.getTiempoArranque());
        stRupAnagraficaUPAsetoData.setTiempoParada(rqListaUPAseto.getTiempoParada());
        stRupAnagraficaUPAsetoData.setTiempoRespuesta(rqListaUPAseto.getTiempoRespuesta());
        stRupAnagraficaUPAsetoData.setIdAsetoRup(rqListaUPAseto.getIdAssettoRUP());
        stRupAnagraficaUPAsetoData.setNumeroGrupo(new Integer(rqListaUPAseto.getNumeroGrupo()));
        stRupAnagraficaUPAsetoData.setTipoFuncion(rqListaUPAseto.getTipoFuncion());
        alAsetoData.add(stRupAnagraficaUPAsetoData);
      }

      stRupAnagraficaUPData.setListaAseto(alAsetoData);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + stRupAnagraficaUPData);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

      // The helper's first list element must be an Integer. An empty list or another type throws
      // an unchecked exception that none of the catch blocks below handle.
      lstResult = CenTibPubHelper.receivedRupAnagraficaUP(stRupAnagraficaUPData);
      iResult   = (Integer) lstResult.get(0);

      // The status is only traced. The commit below runs whatever value it holds.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());


      // Commits on the caller's connection. This method never rolls back, so after any failure the
      // transaction state is left to the caller.
      conn.commit();

    } catch (InvalidValueFormatException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      // Every failure uses the same code, -100. Callers can tell the causes apart only by the
      // bundle message key.
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString() );
    } catch (MissingMandatoryFieldException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString() );
    } catch (SQLException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString() );
    }
    return result;
  }

  /**
   * Copies a SapPmCreaAdmNE notice into a data object, passes it to the helper and commits. The
   * nested try blocks convert validation and commit errors where they occur. The outer catch logs
   * any BusinessRuleException from the whole block, including ones the inner catches already
   * logged, and rethrows it unchanged.
   */
  private ResultDOMImpl subscribeSapPmCreaAdm(Connection conn, ResourceBundle errorBundle,
                                                 Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                    result             = null;
    CenTibSapPmCreaAdmNERequestDOMImpl               rq                 = null;
    ICenTibSapPmCreaAdmNERequest.SapPmCreaAdmNE      rqSapPmCreaAdmNE   = null;
    CenTibSapPmCreaAdmNEData                         stSapPmCreaAdmNEData  = null;
    Integer                                          iResult            = null;
    ArrayList                                        lstResult          = null;
    Log                                              logInstance        = null;

    rq               = (CenTibSapPmCreaAdmNERequestDOMImpl) request;
    rqSapPmCreaAdmNE   = rq.getSapPmCreaAdmNE();
    result           = new ResultDOMImpl();
    result.setUser(request.getUser());
    logInstance      = Log.getInstance();

    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método subscribeSapPmCreaAdm");

    try {
      try {
        // Only the validation exceptions are converted here. Anything the helper call throws below
        // reaches the outer catch only if it is a BusinessRuleException.
        rq.validateMandatoryFields();
      } catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString() );
      } catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString() );
      }


      stSapPmCreaAdmNEData                  = new CenTibSapPmCreaAdmNEData();

      // Each field is copied only when non-null, so absent request values leave the data object's
      // defaults in place. The date is rebuilt from its millisecond value, so the data object
      // holds its own Date instance and not the request's.
      if (rqSapPmCreaAdmNE.getFecHorAct() != null)          stSapPmCreaAdmNEData.setFecHorAct(new Date(rqSapPmCreaAdmNE.getFecHorAct().getTime()));
      if (rqSapPmCreaAdmNE.getCodAnomaliaOCEN() != null)    stSapPmCreaAdmNEData.setCodAnomaliaOCEN(rqSapPmCreaAdmNE.getCodAnomaliaOCEN());
      if (rqSapPmCreaAdmNE.getCodAnomaliaSAP() != null)     stSapPmCreaAdmNEData.setCodAnomaliaSAP(rqSapPmCreaAdmNE.getCodAnomaliaSAP());
      if (rqSapPmCreaAdmNE.getCodExito() != null)           stSapPmCreaAdmNEData.setCodExito(rqSapPmCreaAdmNE.getCodExito());
      if (rqSapPmCreaAdmNE.getDesExito() != null)           stSapPmCreaAdmNEData.setDesExito(rqSapPmCreaAdmNE.getDesExito());
      if (rqSapPmCreaAdmNE.getSapClient() != null)          stSapPmCreaAdmNEData.setSapClient(rqSapPmCreaAdmNE.getSapClient());
      if (rqSapPmCreaAdmNE.getSapSystem() != null)          stSapPmCreaAdmNEData.setSapSystem(rqSapPmCreaAdmNE.getSapSystem());

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

      lstResult              = CenTibPubHelper.receivedNoticeSapPmCreaAdm(stSapPmCreaAdmNEData);
      iResult                = (Integer) lstResult.get(0);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

      // Only a commit failure is turned into ErrorWhileOperatingDatabase here. The commit happens
      // after the helper returns, whatever status it reported.
      try {
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString() );
      }
    } catch (BusinessRuleException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }


  /**
   * Copies a SapPmCatPerfilAdd request into a two-level structure, catalog types each holding
   * their groups, then calls the helper and commits. It uses the same -100 error mapping as
   * subscribeRupAnagraficaUP.
   */
  private ResultDOMImpl subscribeSapPmCatPerfil(Connection conn, ResourceBundle errorBundle,
                                                 Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                             result                    = null;
    CenTibSapPmCatPerfilAddRequestDOMImpl                     rq                        = null;
    ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd         rqSapPmCatPerfilAdd       = null;
    ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd.TiposCatalogos rqTiposCatalogos   = null;
    ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd.TiposCatalogos.Grupos rqGrupos     = null;
    CenTibSapPmCatPerfilAddData                               dtSapPmCatPerfilAddData   = null;
    CenTibSapPmCatPerfilCatAddData                            dtSapPmCatPerfilCatAddData = null;
    CenTibSapPmCatPerfilGrupoAddData                          dtSapPmCatPerfilGrupoAddData = null;
    Integer                                                   iResult                   = null;
    ArrayList                                                 lstResult                 = null,
                                                              lstCatalogs               = null,
                                                              lstGroups                 = null;
    int                                                       i,j,
                                                              intCatalogs               = 0,
                                                              intGroups                 = 0;
    Log                                                       logInstance               = null;

    rq                = (CenTibSapPmCatPerfilAddRequestDOMImpl) request;
    rqSapPmCatPerfilAdd = rq.getSapPmCatPerfilAdd();
    result            = new ResultDOMImpl();

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntSapPmCatPerfil");

    try {
      rq.validateMandatoryFields();

      dtSapPmCatPerfilAddData = new CenTibSapPmCatPerfilAddData();
      dtSapPmCatPerfilAddData.setCodPerfil(rqSapPmCatPerfilAdd.getCodPerfil());
      dtSapPmCatPerfilAddData.setDesPerfil(rqSapPmCatPerfilAdd.getDesPerfil());
      dtSapPmCatPerfilAddData.setIdMsg(rqSapPmCatPerfilAdd.getIdMsg());
      dtSapPmCatPerfilAddData.setSapClient(rqSapPmCatPerfilAdd.getSapClient());
      dtSapPmCatPerfilAddData.setSapSystem(rqSapPmCatPerfilAdd.getSapSystem());
      // SapSorgente is the only field guarded against null. The other header fields are copied as
      // they are, null included.
      if (rqSapPmCatPerfilAdd.getSapSorgente() != null) dtSapPmCatPerfilAddData.setSapSorgente(rqSapPmCatPerfilAdd.getSapSorgente());
      intCatalogs       = rqSapPmCatPerfilAdd.getTiposCatalogosCount();
      lstCatalogs       = new ArrayList (intCatalogs);

      // Catalogs and their groups keep the request's index order at both levels.
      for (i=0; i<intCatalogs; i++) {
        rqTiposCatalogos        = rqSapPmCatPerfilAdd.getTiposCatalogos(i);
        dtSapPmCatPerfilCatAddData = new CenTibSapPmCatPerfilCatAddData();
        dtSapPmCatPerfilCatAddData.setCodTipoCatalogo(rqTiposCatalogos.getCodTipoCatalogo());
        intGroups         = rqTiposCatalogos.getGruposCount();
        // A new group list is built for every catalog, so no two catalogs share a list. A catalog
        // with zero groups still gets an empty list.
        lstGroups         = new ArrayList (intGroups);
        for (j=0; j<intGroups; j++) {
          rqGrupos = rqTiposCatalogos.getGrupos(j);
          dtSapPmCatPerfilGrupoAddData = new CenTibSapPmCatPerfilGrupoAddData();
          dtSapPmCatPerfilGrupoAddData.setCodGrupo(rqGrupos.getCodGrupo());
          lstGroups.add(dtSapPmCatPerfilGrupoAddData);
        }
        dtSapPmCatPerfilCatAddData.setCodGrupo(lstGroups);
        lstCatalogs.add(dtSapPmCatPerfilCatAddData);
      }
      dtSapPmCatPerfilAddData.setTipoCatalogo(lstCatalogs);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPmCatPerfilAddData);

      logInstance.trace("[]: Datos de entrada introducidos en Work class");

      // The same rule applies as for the other helpers: element 0 must be an Integer status, and
      // it is only traced before the commit.
      lstResult = CenTibPubHelper.receivedSapPmCatPerfilAdd(dtSapPmCatPerfilAddData);
      iResult   = (Integer) lstResult.get(0);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());


      conn.commit();

    } catch (InvalidValueFormatException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString() );
    } catch (MissingMandatoryFieldException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString() );
    } catch (SQLException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString() );
    }
    return result;
  }

	/*
	 * Service whose subscribe handlers receive SAP PS and PM/ODM requests,
	 * copy their fields into data objects, pass them to the publish helper
	 * and commit the connection.
	 */
	/**
	 * Handles a new PS network request. It validates the request, copies its fields into
	 * CenTibSapPsIpNetNewData, hands them to the publish helper and commits. The returned result
	 * carries only the requesting user.
	 */
	private ResultDOMImpl subscribeSapPsIpNetNew(Connection connection,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetNewRequestDOMImpl rq = null;
		ICenTibSapPsIpNetNewRequest.SapPsIpNetNew rqSapPsIpNetNew = null;
		CenTibSapPsIpNetNewData dtSapPsIpNetNewData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		// Only a CenTibSapPsIpNetNewRequestDOMImpl may be routed here. Any other Request type
		// fails this cast with a ClassCastException before the try block is entered.
		rq = (CenTibSapPsIpNetNewRequestDOMImpl) request;
		rqSapPsIpNetNew = rq.getSapPsIpNetNew();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff. This prefixes every log
		// line written by these handlers.
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntSapPsIpNetNew");

		try {
			// Validation runs before any field is copied, so a missing mandatory field or a
			// malformed value stops the request before the helper is reached.
			rq.validateMandatoryFields();

			dtSapPsIpNetNewData = new CenTibSapPsIpNetNewData();
			dtSapPsIpNetNewData.setCodNetwork(rqSapPsIpNetNew.getCodNetwork());
			dtSapPsIpNetNewData.setCodNetworkExt(rqSapPsIpNetNew.getCodNetworkExt());
			dtSapPsIpNetNewData.setNetworkOperation(rqSapPsIpNetNew.getNetworkOperation());
			dtSapPsIpNetNewData.setNetworkOperationExt(rqSapPsIpNetNew.getNetworkOperationExt());
			dtSapPsIpNetNewData.setSedeTecnicaIndispExt(rqSapPsIpNetNew.getSedeTecnicaIndispExt());
			dtSapPsIpNetNewData.setSedeTecnicaIndisp(rqSapPsIpNetNew.getSedeTecnicaIndisp());
			dtSapPsIpNetNewData.setTipoFuncion(rqSapPsIpNetNew.getTipoFuncion());
			dtSapPsIpNetNewData.setCodSedeTecnicaIntervExt(rqSapPsIpNetNew.getCodSedeTecnicaIntervExt());
			dtSapPsIpNetNewData.setCodSedeTecnicaInterv(rqSapPsIpNetNew.getCodSedeTecnicaInterv());
			dtSapPsIpNetNewData.setDesActivInterv(rqSapPsIpNetNew.getDesActivInterv());
			dtSapPsIpNetNewData.setFecHorIniActivInterv(rqSapPsIpNetNew.getFecHorIniActivInterv());
			dtSapPsIpNetNewData.setFecHorFinActivInterv(rqSapPsIpNetNew.getFecHorFinActivInterv());
			dtSapPsIpNetNewData.setFecHorNonPrima(rqSapPsIpNetNew.getFecHorNonPrima());
			dtSapPsIpNetNewData.setFecHorNonDopo(rqSapPsIpNetNew.getFecHorNonDopo());
			dtSapPsIpNetNewData.setEstadoUsuario(rqSapPsIpNetNew.getEstadoUsuario());
			dtSapPsIpNetNewData.setIdMsg(rqSapPsIpNetNew.getIdMsg());

			// The data object is logged through its own toString, so what appears here depends on
			// that class.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPsIpNetNewData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedSapPsIpNetNew(dtSapPsIpNetNewData);

			// The helper must return a list whose first element is an Integer. An empty list, a
			// null list or another type in that slot throws an unchecked exception that none of
			// the catch blocks below handle. The value is only logged and never changes the
			// returned result.
			iResult = (Integer) lstResult.get(0);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

			// Commit runs only after the helper has returned, so a validation error or any
			// exception from the helper leaves the connection uncommitted.
			connection.commit();

		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			// All three failures map to the same code, -100. Only the bundle key differs, and the
			// original exception text is passed as the detail. errorBundle must be a
			// CenBdiResourceBundle or this cast fails.
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}

		return result;

	}

	/**
	 * Same flow as subscribeSapPsIpNetNew for an update request. The update also carries CodRdl,
	 * the unavailability start and end times and CodIndisp.
	 */
	private ResultDOMImpl subscribeSapPsIpNetUpdate(Connection connection,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetUpdateRequestDOMImpl rq = null;
		ICenTibSapPsIpNetUpdateRequest.SapPsIpNetUpdate rqSapPsIpNetUpdate = null;
		CenTibSapPsIpNetUpdateData dtSapPsIpNetUpdateData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		// Only a CenTibSapPsIpNetUpdateRequestDOMImpl may be routed here. Any other type fails
		// this cast outside the try block.
		rq = (CenTibSapPsIpNetUpdateRequestDOMImpl) request;
		rqSapPsIpNetUpdate = rq.getSapPsIpNetUpdate();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntSapPsIpNetUpdate");

		try {
			rq.validateMandatoryFields();

			dtSapPsIpNetUpdateData = new CenTibSapPsIpNetUpdateData();
			dtSapPsIpNetUpdateData.setCodNetwork(rqSapPsIpNetUpdate.getCodNetwork());
			dtSapPsIpNetUpdateData.setCodNetworkExt(rqSapPsIpNetUpdate.getCodNetworkExt());
			dtSapPsIpNetUpdateData.setNetworkOperation(rqSapPsIpNetUpdate.getNetworkOperation());
			dtSapPsIpNetUpdateData.setNetworkOperationExt(rqSapPsIpNetUpdate.getNetworkOperationExt());
			// The request and the data class name some fields differently: getSedeTecnicaIndisp
			// feeds setCodSedeTecnicaIndisp, and getCodSedeTecnicaInterv feeds
			// setSedeTecnicaInterv. These setter calls are the only link between the two sets of
			// names.
			dtSapPsIpNetUpdateData.setCodSedeTecnicaIndisp(rqSapPsIpNetUpdate.getSedeTecnicaIndisp());
			dtSapPsIpNetUpdateData.setCodSedeTecnicaIndispExt(rqSapPsIpNetUpdate.getSedeTecnicaIndispExt());
			dtSapPsIpNetUpdateData.setTipoFuncion(rqSapPsIpNetUpdate.getTipoFuncion());
			dtSapPsIpNetUpdateData.setSedeTecnicaInterv(rqSapPsIpNetUpdate.getCodSedeTecnicaInterv());
			dtSapPsIpNetUpdateData.setSedeTecnicaIntervExt(rqSapPsIpNetUpdate.getCodSedeTecnicaIntervExt());
			dtSapPsIpNetUpdateData.setCodRdl(rqSapPsIpNetUpdate.getCodRdl());
			dtSapPsIpNetUpdateData.setFecHorIniActivInterv(rqSapPsIpNetUpdate.getFecHorIniActivInterv());
			dtSapPsIpNetUpdateData.setFecHorFinActivInterv(rqSapPsIpNetUpdate.getFecHorFinActivInterv());
			dtSapPsIpNetUpdateData.setFecHorNonPrima(rqSapPsIpNetUpdate.getFecHorNonPrima());
			dtSapPsIpNetUpdateData.setFecHorNonDopo(rqSapPsIpNetUpdate.getFecHorNonDopo());
			dtSapPsIpNetUpdateData.setFecHorIniIndisp(rqSapPsIpNetUpdate.getFecHorIniIndisp());
			dtSapPsIpNetUpdateData.setFecHorFinIndisp(rqSapPsIpNetUpdate.getFecHorFinIndisp());
			dtSapPsIpNetUpdateData.setCodIndisp(rqSapPsIpNetUpdate.getCodIndisp());
			dtSapPsIpNetUpdateData.setEstadoUsuario(rqSapPsIpNetUpdate.getEstadoUsuario());
			dtSapPsIpNetUpdateData.setIdMsg(rqSapPsIpNetUpdate.getIdMsg());

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPsIpNetUpdateData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedSapPsIpNetUpdate(dtSapPsIpNetUpdateData);

			// As in the new-network handler, the first list element must be an Integer. It is only
			// logged.
			iResult = (Integer) lstResult.get(0);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

			// Reached only when validation and the helper both succeed.
			connection.commit();

		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}

		return result;

	}

	/**
	 * Same flow as subscribeSapPsIpNetNew for a new PM/ODM request, with the ODM code, ODM
	 * operation and ODM user state in place of the network fields.
	 */
	private ResultDOMImpl subscribeSapPmOdmPmidNew(Connection connection,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidNewRequestDOMImpl rq = null;
		ICenTibSapPmOdmPmidNewRequest.SapPmOdmPmidNew rqSapPmOdmPmidNew = null;
		CenTibSapPmOdmPmidNewData dtSapPmOdmPmidNewData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		// Only a CenTibSapPmOdmPmidNewRequestDOMImpl may be routed here. Any other type fails this
		// cast outside the try block.
		rq = (CenTibSapPmOdmPmidNewRequestDOMImpl) request;
		rqSapPmOdmPmidNew = rq.getSapPmOdmPmidNew();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntSapPmOdmPmidNew");

		try {
			rq.validateMandatoryFields();

			dtSapPmOdmPmidNewData = new CenTibSapPmOdmPmidNewData();
			dtSapPmOdmPmidNewData.setCodOdm(rqSapPmOdmPmidNew.getCodOdm());
			dtSapPmOdmPmidNewData.setCodOdmExt(rqSapPmOdmPmidNew.getCodOdmExt());
			dtSapPmOdmPmidNewData.setOperacionOdm(rqSapPmOdmPmidNew.getOperacionOdm());
			dtSapPmOdmPmidNewData.setOperacionOdmExt(rqSapPmOdmPmidNew.getOperacionOdmExt());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaIndisp(rqSapPmOdmPmidNew.getCodSedeTecnicaIndisp());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaIndispExt(rqSapPmOdmPmidNew.getCodSedeTecnicaIndispExt());
			dtSapPmOdmPmidNewData.setTipoFuncion(rqSapPmOdmPmidNew.getTipoFuncion());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaInterv(rqSapPmOdmPmidNew.getCodSedeTecnicaInterv());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaIntervExt(rqSapPmOdmPmidNew.getCodSedeTecnicaIntervExt());
			dtSapPmOdmPmidNewData.setDesActividadInterv(rqSapPmOdmPmidNew.getDesActividadInterv());
			dtSapPmOdmPmidNewData.setFecHorIniActivInterv(rqSapPmOdmPmidNew.getFecHorIniActivInterv());
			dtSapPmOdmPmidNewData.setFecHorFinActivInterv(rqSapPmOdmPmidNew.getFecHorFinActivInterv());
			dtSapPmOdmPmidNewData.setFecHorNonPrima(rqSapPmOdmPmidNew.getFecHorNonPrima());
			dtSapPmOdmPmidNewData.setFecHorNonDopo(rqSapPmOdmPmidNew.getFecHorNonDopo());
			dtSapPmOdmPmidNewData.setEstadoUsuarioOdm(rqSapPmOdmPmidNew.getEstadoUsuarioOdm());
			dtSapPmOdmPmidNewData.setIdMsg(rqSapPmOdmPmidNew.getIdMsg());

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPmOdmPmidNewData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedSapPmOdmPmidNew(dtSapPmOdmPmidNewData);

			// The first list element must be an Integer. An empty or null list is not caught
			// below.
			iResult = (Integer) lstResult.get(0);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

			// Reached only when validation and the helper both succeed.
			connection.commit();

		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}

		return result;

	}

    /*
     * Each handler follows the same steps: cast the request, validate it, copy its fields into a DTO,
     * call CenTibPubHelper, log the first element of the helper's result and commit the connection.
     * Validation and commit failures are rethrown as BusinessRuleException with code -100 and a
     * message taken from errorBundle.
     */
    /**
     * Handles a SapPmOdmPmidUpdate request. Throws BusinessRuleException -100 for a bad format, a
     * missing mandatory field or a database error.
     */
    private ResultDOMImpl subscribeSapPmOdmPmidUpdate(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibSapPmOdmPmidUpdateRequestDOMImpl rq = null;
        ICenTibSapPmOdmPmidUpdateRequest.SapPmOdmPmidUpdate rqSapPmOdmPmidUpdate = null;
        CenTibSapPmOdmPmidUpdateData dtSapPmOdmPmidUpdateData = null;
        Integer iResult = null;
        ArrayList lstResult = null;
        Log logInstance = null;

        // The request must be a CenTibSapPmOdmPmidUpdateRequestDOMImpl. Any other type throws
        // ClassCastException outside the try, so it is neither logged nor wrapped in a
        // BusinessRuleException.
        rq = (CenTibSapPmOdmPmidUpdateRequestDOMImpl) request;
        rqSapPmOdmPmidUpdate = rq.getSapPmOdmPmidUpdate();

        // The result carries only the requesting user and is returned unchanged on success.
        // Callers get nothing back from the helper's list.
        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método CenIntSapPmOdmPmidUpdate");

        try{
            // Here validation and commit failures share one try with no outer
            // BusinessRuleException catch. A BusinessRuleException from the helper passes through
            // without being logged by this method, unlike the other handlers.
            rq.validateMandatoryFields();

            // 10 PASO ---> datos validos. Creamos el DTO

            dtSapPmOdmPmidUpdateData = new  CenTibSapPmOdmPmidUpdateData();

            dtSapPmOdmPmidUpdateData.setCodOdm(rqSapPmOdmPmidUpdate.getCodOdm());
            dtSapPmOdmPmidUpdateData.setCodOdmExt(rqSapPmOdmPmidUpdate.getCodOdmExt());
            dtSapPmOdmPmidUpdateData.setOperacionOdm(rqSapPmOdmPmidUpdate.getOperacionOdm());
            dtSapPmOdmPmidUpdateData.setOperacionOdmExt(rqSapPmOdmPmidUpdate.getOperacionOdmExt());
            dtSapPmOdmPmidUpdateData.setCodRdl(rqSapPmOdmPmidUpdate.getCodRdl());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaIndisp(rqSapPmOdmPmidUpdate.getCodSedeTecnicaIndisp());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaIndispExt(rqSapPmOdmPmidUpdate.getCodSedeTecnicaIndispExt());
            dtSapPmOdmPmidUpdateData.setTipoFuncion(rqSapPmOdmPmidUpdate.getTipoFuncion());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaInterv(rqSapPmOdmPmidUpdate.getCodSedeTecnicaInterv());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaIntervExt(rqSapPmOdmPmidUpdate.getCodSedeTecnicaIntervExt());
            dtSapPmOdmPmidUpdateData.setFecHorIniActivInterv(rqSapPmOdmPmidUpdate.getFecHorIniActivInterv());
            dtSapPmOdmPmidUpdateData.setFecHorFinActivInterv(rqSapPmOdmPmidUpdate.getFecHorFinActivInterv());
            dtSapPmOdmPmidUpdateData.setFecHorNonPrima(rqSapPmOdmPmidUpdate.getFecHorNonPrima());
            dtSapPmOdmPmidUpdateData.setFecHorNonDopo(rqSapPmOdmPmidUpdate.getFecHorNonDopo());
            dtSapPmOdmPmidUpdateData.setFecHorIniIndisp(rqSapPmOdmPmidUpdate.getFecHorIniIndisp());
            dtSapPmOdmPmidUpdateData.setFecHorFinIndisp(rqSapPmOdmPmidUpdate.getFecHorFinIndisp());
            dtSapPmOdmPmidUpdateData.setCodIndisp(rqSapPmOdmPmidUpdate.getCodIndisp());
            dtSapPmOdmPmidUpdateData.setEstadoUsuarioOdm(rqSapPmOdmPmidUpdate.getEstadoUsuarioOdm());
            dtSapPmOdmPmidUpdateData.setIdMsg(rqSapPmOdmPmidUpdate.getIdMsg());
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos Recibidos: "+dtSapPmOdmPmidUpdateData);

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            // The helper must return a list whose first element is an Integer. A null or empty
            // list, or another element type, throws on the next step, before the commit. The value
            // is only logged, so the commit runs whatever code the helper returns.
            lstResult = CenTibPubHelper.receivedSapPmOdmPmidUpdate(dtSapPmOdmPmidUpdateData);


            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            // The commit is reached only if every earlier step finished. On any exception this
            // method neither commits nor rolls back, and the connection is left untouched.
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            // 40 PASO ---> COMMIT de los cambios
            conn.commit();

            return result;

        }catch (InvalidValueFormatException e) {
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            // errorBundle must be a CenBdiResourceBundle. Any other ResourceBundle throws
            // ClassCastException here, and that replaces the error being reported.
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
        } catch (MissingMandatoryFieldException e) {
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
        } catch (SQLException e) {
            // This catch covers the whole try block. Any SQLException raised in it, from the
            // commit or an earlier call, is reported as a database error.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
        }

    }

    /**
     * Handles a SapPsIpNetDegeAddNE notice in the same steps as the other handlers. The request
     * must be a CenTibSapPsIpNetDegeAddNERequestDOMImpl.
     */
    private ResultDOMImpl subscribeSapPsIpNetDegeAdd(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibSapPsIpNetDegeAddNERequestDOMImpl rq = null;
        ICenTibSapPsIpNetDegeAddNERequest.SapPsIpNetDegeAddNE rqSapPsIpNetDegeAddNE = null;
        CenTibSapPsIpNetDegeAddNEData dtSapPsIpNetDegeAddNEData = null;
        Integer iResult = null;
        ArrayList lstResult = null;
        Log logInstance = null;

        rq = (CenTibSapPsIpNetDegeAddNERequestDOMImpl) request;
        rqSapPsIpNetDegeAddNE = rq.getSapPsIpNetDegeAddNE();

        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método subscribeSapPsIpNetDegeAdd");

        try{
            // Validation has its own try so its exceptions become BusinessRuleException before the
            // outer catch sees them. The outer catch then logs the same error a second time.
            try{
                rq.validateMandatoryFields();
            }catch (InvalidValueFormatException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // 10 PASO ---> datos validos. Creamos el DTO

            dtSapPsIpNetDegeAddNEData = new  CenTibSapPsIpNetDegeAddNEData();

            dtSapPsIpNetDegeAddNEData.setCodNetwork(rqSapPsIpNetDegeAddNE.getCodNetwork());
            dtSapPsIpNetDegeAddNEData.setNetworkOperation(rqSapPsIpNetDegeAddNE.getNetworkOperation());
            dtSapPsIpNetDegeAddNEData.setCodRdl(rqSapPsIpNetDegeAddNE.getCodRdl());
            dtSapPsIpNetDegeAddNEData.setTipoActividad(rqSapPsIpNetDegeAddNE.getTipoActividad());
            dtSapPsIpNetDegeAddNEData.setFecActualizacion(rqSapPsIpNetDegeAddNE.getFecActualizacion());
            dtSapPsIpNetDegeAddNEData.setHorActualizacion(rqSapPsIpNetDegeAddNE.getHorActualizacion());
            dtSapPsIpNetDegeAddNEData.setDesExito(rqSapPsIpNetDegeAddNE.getDesExito());
            dtSapPsIpNetDegeAddNEData.setCodExito(rqSapPsIpNetDegeAddNE.getCodExito());
            dtSapPsIpNetDegeAddNEData.setIdMsg(rqSapPsIpNetDegeAddNE.getIdMsg());

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            lstResult = CenTibPubHelper.receivedNoticeSapPsIpNetDegeAdd(dtSapPsIpNetDegeAddNEData);


            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            // Only the commit can raise SQLException in this method, so this is the only place it
            // is mapped to the database error message.
            try{
                // 40 PASO ---> COMMIT de los cambios
                conn.commit();
                return result;
            } catch (SQLException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }


        } catch (BusinessRuleException e) {
            // This catch gets the mapped validation and commit errors and any
            // BusinessRuleException from the helper. It logs them and rethrows them unchanged, so
            // mapped errors appear twice in the log.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw e;
        }
    }

    /**
     * Handles a SapPmOdmPmidDegeAddNE notice with the same structure as
     * subscribeSapPsIpNetDegeAdd. The request must be a CenTibSapPmOdmPmidDegeAddNERequestDOMImpl.
     */
    private ResultDOMImpl subscribeSapPmOdmPmidDegeAdd(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibSapPmOdmPmidDegeAddNERequestDOMImpl rq = null;
        ICenTibSapPmOdmPmidDegeAddNERequest.SapPmOdmPmidDegeAddNE rqSapPmOdmPmidDegeAddNE = null;
        CenTibSapPmOdmPmidDegeAddNEData dtSapPmOdmPmidDegeAddNEData = null;
        Integer iResult = null;
        ArrayList lstResult = null;
        Log logInstance = null;

        rq = (CenTibSapPmOdmPmidDegeAddNERequestDOMImpl) request;
        rqSapPmOdmPmidDegeAddNE = rq.getSapPmOdmPmidDegeAddNE();

        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método subscribeSapPmOdmPmidDegeAdd");

        try{
            // Mapping validation errors here keeps them apart from the commit failure below. Both
            // then pass through the outer catch and are logged again.
            try{
                rq.validateMandatoryFields();
            }catch (InvalidValueFormatException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // 10 PASO ---> datos validos. Creamos el DTO

            dtSapPmOdmPmidDegeAddNEData = new  CenTibSapPmOdmPmidDegeAddNEData();

            dtSapPmOdmPmidDegeAddNEData.setCodOdm(rqSapPmOdmPmidDegeAddNE.getCodOdm());
            dtSapPmOdmPmidDegeAddNEData.setOperacionOdm(rqSapPmOdmPmidDegeAddNE.getOperacionOdm());
            dtSapPmOdmPmidDegeAddNEData.setCodRdl(rqSapPmOdmPmidDegeAddNE.getCodRdl());
            dtSapPmOdmPmidDegeAddNEData.setTipoActividad(rqSapPmOdmPmidDegeAddNE.getTipoActividad());
            dtSapPmOdmPmidDegeAddNEData.setFecActualizacion(rqSapPmOdmPmidDegeAddNE.getFecActualizacion());
            dtSapPmOdmPmidDegeAddNEData.setHorActualizacion(rqSapPmOdmPmidDegeAddNE.getHorActualizacion());
            dtSapPmOdmPmidDegeAddNEData.setDesExito(rqSapPmOdmPmidDegeAddNE.getDesExito());
            dtSapPmOdmPmidDegeAddNEData.setCodExito(rqSapPmOdmPmidDegeAddNE.getCodExito());
            dtSapPmOdmPmidDegeAddNEData.setIdMsg(rqSapPmOdmPmidDegeAddNE.getIdMsg());

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            lstResult = CenTibPubHelper.receivedNoticeSapPmOdmPmidDegeAdd(dtSapPmOdmPmidDegeAddNEData);


            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            try{
                // 40 PASO ---> COMMIT de los cambios
                conn.commit();
                return result;
            } catch (SQLException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }


        } catch (BusinessRuleException e) {
            // Logs and rethrows unchanged, so the error message and code -100 set by the inner
            // catches reach the caller as built.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw e;
        }
    }

    /**
     * Handles a GeodeInvioAnagrafica message. Unlike the other handlers it copies optional header
     * fields and a repeating list of combustibles into the DTO. The request must be a
     * CenTibGeodeInvioAnagraficaRequestDOMImpl.
     */
    private ResultDOMImpl subscribeGeodeInvioAnagrafica(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibGeodeInvioAnagraficaRequestDOMImpl rq = null;
        ICenTibGeodeInvioAnagraficaRequest.GeodeInvioAnagrafica rqGeodeInvioAnagrafica = null;
        ICenTibGeodeInvioAnagraficaRequest.GeodeInvioAnagrafica.ListaCombustibles rqListaCombustibles = null;
        CenTibGeodeInvioAnagraficaData dtGeodeInvioAnagraficaData = null;
        CenTibGeodeInvioAnagraficaCodComData dtGeodeInvioAnagraficaCodComData = null;

        Integer iResult = null;
        ArrayList lstResult = null;

        ArrayList alListComb = null;

        int nCombustibles = 0;

        Log logInstance = null;

        rq = (CenTibGeodeInvioAnagraficaRequestDOMImpl) request;
        rqGeodeInvioAnagrafica = rq.getGeodeInvioAnagrafica();

        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método subscribeGeodeInvioAnagrafica");

        try{
            try{
                rq.validateMandatoryFields();
            }catch (InvalidValueFormatException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // 10 PASO ---> datos validos. Creamos el DTO

            dtGeodeInvioAnagraficaData = new  CenTibGeodeInvioAnagraficaData();

            // These fields are optional. A null getter skips the setter, so the DTO field keeps
            // its own default instead of being set to null.
            if(rqGeodeInvioAnagrafica.getClassComb() != null) dtGeodeInvioAnagraficaData.setClassComb(rqGeodeInvioAnagrafica.getClassComb());
            if(rqGeodeInvioAnagrafica.getDesClassComb() != null) dtGeodeInvioAnagraficaData.setDesClassComb(rqGeodeInvioAnagrafica.getDesClassComb());
            if(rqGeodeInvioAnagrafica.getIdMsg() != null) dtGeodeInvioAnagraficaData.setIdMsg(rqGeodeInvioAnagrafica.getIdMsg());

            alListComb = new ArrayList();
            // A count of zero gives an empty list, never null, so the helper always receives a
            // list.
            nCombustibles = rqGeodeInvioAnagrafica.getListaCombustiblesCount();

            // One CenTibGeodeInvioAnagraficaCodComData is built per entry and added in index
            // order. For example, entries 0, 1 and 2 end up at positions 0, 1 and 2 of alListComb.
            for(int i=0; i<nCombustibles; i++){
                dtGeodeInvioAnagraficaCodComData = new  CenTibGeodeInvioAnagraficaCodComData();
                rqListaCombustibles = rqGeodeInvioAnagrafica.getListaCombustibles(i);

                // Each combustible field is copied only when present. A missing one stays at the
                // DTO default and does not reject the entry.
                if(rqListaCombustibles.getCodComb() != null) dtGeodeInvioAnagraficaCodComData.setCodComb(rqListaCombustibles.getCodComb());
                if(rqListaCombustibles.getDesCodComb() != null) dtGeodeInvioAnagraficaCodComData.setDesCodComb(rqListaCombustibles.getDesCodComb());
                if(rqListaCombustibles.getFecIniVal() != null) dtGeodeInvioAnagraficaCodComData.setFecIniVal(rqListaCombustibles.getFecIniVal());
                if(rqListaCombustibles.getFecFinVal() != null) dtGeodeInvioAnagraficaCodComData.setFecFinVal(rqListaCombustibles.getFecFinVal());
                alListComb.add(dtGeodeInvioAnagraficaCodComData);
            }// for

            // The list is attached after the loop, so the DTO never holds a partly built list when
            // the helper is called.
            dtGeodeInvioAnagraficaData.setListaComb(alListComb);

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            lstResult = CenTibPubHelper.receivedGeodeInvioAnagrafica(dtGeodeInvioAnagraficaData);

            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            try{
                // 40 PASO ---> COMMIT de los cambios
                conn.commit();
                return result;
            } catch (SQLException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }


        } catch (BusinessRuleException e) {
            // Besides the mapped validation and commit errors, this also logs and rethrows any
            // BusinessRuleException from the helper.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw e;
        }
    }

	/*
	 * Service that receives Geode messages. Each private handler casts the request, validates it,
	 * copies its fields into helper data objects, passes them to CenTibPubHelper, commits the
	 * connection and returns a ResultDOMImpl with no payload.
	 */
	/*****
	*
	*	    Geode
	*
	*	*/
	private ResultDOMImpl subscribeGeodeAssocGrupComb(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeAssocGrupCombRequestDOMImpl rq = null;
		ICenTibGeodeAssocGrupCombRequest.GeodeAssocGrupComb rqGeodeAssocGrupComb = null;
		ICenTibGeodeAssocGrupCombRequest.GeodeAssocGrupComb.ClassComb rqListaClassComb = null;
		CenTibGeodeAssocGrupCombData dtGeodeAssocGrupCombData = null;
		CenTibGeodeAssocGrupCombClassData dtGeodeAssocGrupCombClassData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		ArrayList alListComb = null;
		int nCombustibles = 0;
		Log logInstance = null;

		// The request must be this concrete type. Any other Request throws ClassCastException
		// here, before logging starts and outside the error handling below.
		rq = (CenTibGeodeAssocGrupCombRequestDOMImpl) request;
		rqGeodeAssocGrupComb = rq.getGeodeAssocGrupComb();

		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeAssocGrupComb");

		try {

			// Validate mandatory fields
			try {
				// Must run before any field is read. Both format and missing-field errors become
				// code -100, and the bundle key is the only difference between them.
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				// errorBundle must be a CenBdiResourceBundle, or building the error message throws
				// ClassCastException instead of the business error.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}

			dtGeodeAssocGrupCombData = new CenTibGeodeAssocGrupCombData();
			// A null request field is skipped, so the data object keeps its own default for it.
			if (rqGeodeAssocGrupComb.getGrupProd()!= null){
				dtGeodeAssocGrupCombData.setGrupProd(rqGeodeAssocGrupComb.getGrupProd());
			}
			if (rqGeodeAssocGrupComb.getIdMsg()!= null){
				dtGeodeAssocGrupCombData.setIdMsg(rqGeodeAssocGrupComb.getIdMsg());	
				logInstance.trace("(Lucio)El valor del idMsg es: " +dtGeodeAssocGrupCombData.getIdMsg());
			}
			// The list is created even when there are no classes. A count of 0 gives the helper an
			// empty list, never null.
			alListComb = new ArrayList();
			nCombustibles = rqGeodeAssocGrupComb.getClassCombCount();
			for (int i = 0; i < nCombustibles ; i++ ){
				dtGeodeAssocGrupCombClassData = new CenTibGeodeAssocGrupCombClassData();
				rqListaClassComb = rqGeodeAssocGrupComb.getClassComb(i);
				if (rqListaClassComb.getClassComb() != null){
					dtGeodeAssocGrupCombClassData.setClassComb(rqListaClassComb.getClassComb());
				}
				if(rqListaClassComb.getFecIniVal() != null){
					dtGeodeAssocGrupCombClassData.setFecIniVal(rqListaClassComb.getFecIniVal());
				}
				if (rqListaClassComb.getFecFinVal() != null){
					dtGeodeAssocGrupCombClassData.setFecFinVal(rqListaClassComb.getFecFinVal());
				}
				alListComb.add(dtGeodeAssocGrupCombClassData);
			}
			dtGeodeAssocGrupCombData.setClassComb(alListComb);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedGeodeAssocGrupComb(dtGeodeAssocGrupCombData);
			// The helper must return an Integer at index 0. An empty list or another type there
			// throws an unchecked exception, which skips the BusinessRuleException handler and the
			// commit.
			iResult = (Integer) lstResult.get(0);
			
			// The helper's code is only logged. It does not change the returned result or decide
			// whether to commit.
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());

			try {
				// Commits only after the helper returns normally. This method issues no rollback
				// on any path.
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


	/**
	 * Handles a notice for a single record. It has no list to build.
	 */
	private ResultDOMImpl subscribeGeodeModCanDat(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeModCanDatProdNERequestDOMImpl rq = null;
		ICenTibGeodeModCanDatProdNERequest.GeodeModCanDatProdNE rqGeodeModCanDatNE = null;
		CenTibGeodeModCanDatProdNEData dtGeodeModCanDatNEData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		rq = (CenTibGeodeModCanDatProdNERequestDOMImpl) request;
		rqGeodeModCanDatNE = rq.getGeodeModCanDatProdNE();

		// This result carries no user, unlike the other handlers.
		result = new ResultDOMImpl();

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeModCanDat");

		try {

			// Validate mandatory fields
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}


			dtGeodeModCanDatNEData = new CenTibGeodeModCanDatProdNEData();
			// Fields are copied without null checks, so null values in the request reach the data
			// object as they are.
			dtGeodeModCanDatNEData.setDesExito(rqGeodeModCanDatNE.getCodExito());
			dtGeodeModCanDatNEData.setId1(rqGeodeModCanDatNE.getId1());
			dtGeodeModCanDatNEData.setIdMsg(rqGeodeModCanDatNE.getIdMsg());

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedNoticeGeodeModCanDat(dtGeodeModCanDatNEData);
			// Same contract as the other handlers: an Integer must be at index 0, or an unchecked
			// exception bypasses the handler and the commit.
			iResult = (Integer) lstResult.get(0);
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());

			try {
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


	/**
	 * Handles a message carrying a list of corrections. Each entry is copied into its own list
	 * data object.
	 */
	private ResultDOMImpl subscribeGeodeDatiRettifiche(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeDatiRettificheRequestDOMImpl rq = null;
		ICenTibGeodeDatiRettificheRequest.GeodeDatiRettifiche rqGeodeDatiRettifiche = null;
		ICenTibGeodeDatiRettificheRequest.GeodeDatiRettifiche.ListaRettifiche rqListaDatiRettifiche = null;
		CenTibGeodeDatiRettificheData dtGeodeDatiRettificheData = null;
		CenTibGeodeDatiRettificheListData dtGeodeDatiRettificheListData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		ArrayList alListDatiRet = null;
		int nListaRet = 0;
		Log logInstance = null;

		rq = (CenTibGeodeDatiRettificheRequestDOMImpl) request;
		rqGeodeDatiRettifiche = rq.getGeodeDatiRettifiche();
		result = new ResultDOMImpl();

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeDatiRettifiche");

		try {

			// Validate mandatory fields
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}


			dtGeodeDatiRettificheData = new CenTibGeodeDatiRettificheData();
			if (rqGeodeDatiRettifiche.getIdMsg()!=null){
				dtGeodeDatiRettificheData.setIdMsg(rqGeodeDatiRettifiche.getIdMsg());
			}
			// Built even for zero entries, so the helper always receives a non-null list.
			alListDatiRet = new ArrayList();
			nListaRet = rqGeodeDatiRettifiche.getListaRettificheCount();
			for (int i=0; i<nListaRet ; i++){
				dtGeodeDatiRettificheListData = new CenTibGeodeDatiRettificheListData();
				rqListaDatiRettifiche = rqGeodeDatiRettifiche.getListaRettifiche(i);
				// Each field is set only when present, so a partial entry still adds one element
				// and list positions match the request.
				if (rqListaDatiRettifiche.getDatiRettifiche()!=null){
					dtGeodeDatiRettificheListData.setDataRet(rqListaDatiRettifiche.getDatiRettifiche());
				}
				if (rqListaDatiRettifiche.getId1()!=null){
					dtGeodeDatiRettificheListData.setId1(rqListaDatiRettifiche.getId1());
				}
				if (rqListaDatiRettifiche.getId2()!=null){
					dtGeodeDatiRettificheListData.setId2(rqListaDatiRettifiche.getId2());
				}
				if (rqListaDatiRettifiche.getQtaConsumo()!=null){
					dtGeodeDatiRettificheListData.setQtaCon(rqListaDatiRettifiche.getQtaConsumo());
				}
				alListDatiRet.add(dtGeodeDatiRettificheListData);
			}
			dtGeodeDatiRettificheData.setListaRet(alListDatiRet);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedGeodeDatiRettifiche(dtGeodeDatiRettificheData);
			// An empty helper list or a non-Integer at index 0 throws here, unchecked, with no
			// commit.
			iResult = (Integer) lstResult.get(0);
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());

			try {
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


	/**
	 * Handles a message with two levels of nesting. Each fuel class holds its own list of fuels,
	 * and the whole structure is built before the helper is called.
	 */
	private ResultDOMImpl subscribeGeodeModCanCon(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeModCanConRequestDOMImpl rq = null;
		ICenTibGeodeModCanConRequest.GeodeModCanCon rqGeodeModCanCon = null;
		ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb rqGeodeClassComb = null;
		ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb.ListComb rqGeodeListComb = null;
		CenTibGeodeModCanConData dtGeodeModCanConData = null;
		CenTibGeodeModCanConClasComData dtGeodeModCanConClasComData = null;
		CenTibGeodeModCanConCombData dtGeodeModCanConCombData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		ArrayList alClassComb = null;
		ArrayList alListComb = null;
		int nClassComb = 0;
		int nListaComb = 0;
		Log logInstance = null;

		rq = (CenTibGeodeModCanConRequestDOMImpl) request;
		rqGeodeModCanCon = rq.getGeodeModCanCon();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeModCanCon");

		try {

			// Validate mandatory fields
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}


			dtGeodeModCanConData = new CenTibGeodeModCanConData();
			if (rqGeodeModCanCon.getIdMsg() != null){
				dtGeodeModCanConData.setIdMsg(rqGeodeModCanCon.getIdMsg());
			}
			if (rqGeodeModCanCon.getId1() != null){
				dtGeodeModCanConData.setId1(rqGeodeModCanCon.getId1());
			}
			if (rqGeodeModCanCon.getGrupProd() != null){
				dtGeodeModCanConData.setGrupProd(rqGeodeModCanCon.getGrupProd());
			}

			if (rqGeodeModCanCon.getFecCons() != null){
				dtGeodeModCanConData.setDataCon(rqGeodeModCanCon.getFecCons());
			}
			// The outer list always exists, even when there are no classes.
			alClassComb = new ArrayList();
			nClassComb = rqGeodeModCanCon.getClassCombCount();

			for (int i = 0; i< nClassComb;i++) {
				dtGeodeModCanConClasComData = new CenTibGeodeModCanConClasComData();

				rqGeodeClassComb = rqGeodeModCanCon.getClassComb(i);
				if (rqGeodeClassComb.getClassComb()!=null){
					dtGeodeModCanConClasComData.setClasCombus(rqGeodeClassComb.getClassComb());
				}

				// A new list for each class. Reusing one list would make every class share all
				// fuels.
				alListComb = new ArrayList();
				nListaComb = rqGeodeClassComb.getListCombCount();
				for (int j = 0; j < nListaComb ;j++ ){
					dtGeodeModCanConCombData = new CenTibGeodeModCanConCombData();
					rqGeodeListComb = rqGeodeClassComb.getListComb(j);

					if (rqGeodeListComb.getCodComb()!=null){
						dtGeodeModCanConCombData.setCodComb(rqGeodeListComb.getCodComb());
					}

					// The Boolean is checked for null before unboxing, which would otherwise throw
					// NullPointerException. true gives 1 and false gives 0. When the flag is
					// absent, the inactive flag is left unset rather than being given 0.
					if (rqGeodeListComb.getFlagInat()!=null){
						if (rqGeodeListComb.getFlagInat()){
							dtGeodeModCanConCombData.setFlagInactivo(1L);
						}else{
							dtGeodeModCanConCombData.setFlagInactivo(0L);
						}
					}

					if (rqGeodeListComb.getId2()!=null){
						dtGeodeModCanConCombData.setId2(rqGeodeListComb.getId2());
					}


					if (rqGeodeListComb.getQtaCons()!=null){
						dtGeodeModCanConCombData.setQtaCon(rqGeodeListComb.getQtaCons());
					}


					if (rqGeodeListComb.getPotCal()!=null){
						dtGeodeModCanConCombData.setPodCalorifico(rqGeodeListComb.getPotCal());
					}


					// Added even when every field was null, so the fuel count matches the
					// request's list count.
					alListComb.add(dtGeodeModCanConCombData);
				}
				dtGeodeModCanConClasComData.setTipoCombus(alListComb);
				alClassComb.add(dtGeodeModCanConClasComData);
			}
			dtGeodeModCanConData.setClasCombus(alClassComb);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedGeodeModCanCon(dtGeodeModCanConData);
			// The helper must return an Integer at index 0. Otherwise an unchecked exception
			// bypasses the handler and the commit.
			iResult = (Integer) lstResult.get(0);
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());


			try {
				// Commits once for the whole nested message. No partial commit happens per class.
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}

    /*
     * Service front end for messages from the integration bus. Each handler turns one request DOM into
     * a helper data object, passes it to CenTibPubHelper and commits the connection.
     */
    /**
     * Handles a GeodeInvioConsumo request. Returns a result that carries only the request user.
     * Any validation or commit failure comes out as a BusinessRuleException with code -100.
     */
    private ResultDOMImpl subscribeGeodeInvioConsumo (
            Connection xpConn,
            ResourceBundle lpErrorBundle,
            Request xpRequest) throws BusinessRuleException,
            						  InvalidResult,
            						  InvalidRequest {
        ResultDOMImpl                                                    lpResult                  = null;
        CenTibGeodeInvioConsumoRequestDOMImpl                            lpCenTibGeodeInvioConsumiRequest = null;
        ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo                lpICenTibGeodeInvioConsumiReq    = null;
        ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes        lpICenTibGeodeInvioConsumiReqC   = null;
        ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes.Fuels  lpICenTibGeodeInvioConsumiReqF   = null;
        CenTibGeodeInvioConsumiData                                      stCenTibGeodeInvioConsumiData    = null;
        CenTibGeodeInvioConsumiClassCombData                             stCenTibGeodeInvioConsCombiClaData = null;
        CenTibGeodeInvioConsumiCombData                                  stCenTibGeodeInvioConsumiCombData  = null;
        Date                                                       		 xdDate                         = null; 
        List                                                             lpLstClases         			= null;
        int                                                              iNumClases               		= 0;
        List                                                             lpLstFuels              		= null;
        int                                                              iNumFuels               		= 0;
        List                                                             ialResult                	= null;
        Integer                                                          ilResult                 	= null;
        Log                                                              logInstance              	= null;
        // The request must be a CenTibGeodeInvioConsumoRequestDOMImpl, or this cast throws
        // ClassCastException before anything is logged.
        lpCenTibGeodeInvioConsumiRequest = ((CenTibGeodeInvioConsumoRequestDOMImpl)xpRequest);
        lpICenTibGeodeInvioConsumiReq    = lpCenTibGeodeInvioConsumiRequest.getGeodeInvioConsumo();
        lpResult = new ResultDOMImpl();
        lpResult.setUser(xpRequest.getUser());
        logInstance = Log.getInstance();
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método subscribeGeodeInvioConsumo");        
        // The outer try only logs a BusinessRuleException and rethrows it. Exceptions built in the
        // inner blocks are therefore logged twice.
        try {
	        try {
	            // Both validation failures are mapped to BusinessRuleException -100 with a message
	            // from the error bundle. lpErrorBundle must be a CenBdiResourceBundle or the cast
	            // in the handler throws.
	            lpCenTibGeodeInvioConsumiRequest.validateMandatoryFields();
	        } catch (InvalidValueFormatException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("InvalidRequestXMLFormat"),
	                e.toString()
	            );
	        } catch (MissingMandatoryFieldException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("MissingMandatoryFieldInRequestXML"),
	                e.toString()
	            );
	        }
	        
	        // Optional header fields are copied only when present, so an absent element leaves the
	        // data object's own default in place.
	        stCenTibGeodeInvioConsumiData = new CenTibGeodeInvioConsumiData();
	        
       		// Invio Consumo (GeodeInvioConsumo)
	        if (lpICenTibGeodeInvioConsumiReq.existsIdMsg())
	        	stCenTibGeodeInvioConsumiData.setIdMsg(lpICenTibGeodeInvioConsumiReq.getIdMsg());
	        
	        if (lpICenTibGeodeInvioConsumiReq.existsId1())
	        	stCenTibGeodeInvioConsumiData.setId1(lpICenTibGeodeInvioConsumiReq.getId1());
	        
	        if (lpICenTibGeodeInvioConsumiReq.existsDataConsumption())
	        	stCenTibGeodeInvioConsumiData.setDataCons(lpICenTibGeodeInvioConsumiReq.getDataConsumption());
	        
	        if (lpICenTibGeodeInvioConsumiReq.existsGroup())
	        	stCenTibGeodeInvioConsumiData.setGrupProd(lpICenTibGeodeInvioConsumiReq.getGroup());
	        
	        // Combustible Clases (Classes)
	        iNumClases = lpICenTibGeodeInvioConsumiReq.getClassesCount();
	        // Sized to the class count. With zero classes an empty list is still set on the data
	        // object, never null.
	        lpLstClases = new ArrayList(iNumClases);
	        for (int i = 0; i < iNumClases; i++) {
	        	// A new data object per class, so no values carry over from the previous
	        	// iteration.
	        	stCenTibGeodeInvioConsCombiClaData = new CenTibGeodeInvioConsumiClassCombData();
	        	lpICenTibGeodeInvioConsumiReqC = lpICenTibGeodeInvioConsumiReq.getClasses(i);
	        	
       			if (lpICenTibGeodeInvioConsumiReqC.existsClassFuel())
       				stCenTibGeodeInvioConsCombiClaData.setClassComb(lpICenTibGeodeInvioConsumiReqC.getClassFuel());
       			
       			// Combustibles (Fuels)
	       		iNumFuels = lpICenTibGeodeInvioConsumiReqC.getFuelsCount();
		        // A fresh fuel list for each class. Reusing one list would put every class's fuels
		        // under every class.
		        lpLstFuels = new ArrayList(iNumFuels);
		        for (int j = 0; j < iNumFuels; j++) {
		        	stCenTibGeodeInvioConsumiCombData = new CenTibGeodeInvioConsumiCombData();
		        	lpICenTibGeodeInvioConsumiReqF = lpICenTibGeodeInvioConsumiReqC.getFuels(j);
		        	
		       		if (lpICenTibGeodeInvioConsumiReqF.existsId2())
		       			stCenTibGeodeInvioConsumiCombData.setId2(lpICenTibGeodeInvioConsumiReqF.getId2());
		        
		       		if (lpICenTibGeodeInvioConsumiReqF.existsCod())
		       			stCenTibGeodeInvioConsumiCombData.setCodComb(lpICenTibGeodeInvioConsumiReqF.getCod());
		        		        
	        		if (lpICenTibGeodeInvioConsumiReqF.existsAmountConsumption())
	        			stCenTibGeodeInvioConsumiCombData.setQtaCons(lpICenTibGeodeInvioConsumiReqF.getAmountConsumption());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsAccumulationCoal())
	        			stCenTibGeodeInvioConsumiCombData.setPerAtting(lpICenTibGeodeInvioConsumiReqF.getAccumulationCoal());
	        		
	        		// The exists check guards the intValue unboxing, which would throw
	        		// NullPointerException on an absent value.
	        		if (lpICenTibGeodeInvioConsumiReqF.existsIsPercentage())
	        			stCenTibGeodeInvioConsumiCombData.setFlagTipData((lpICenTibGeodeInvioConsumiReqF.getIsPercentage()).intValue());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsIsInactive())
	        			stCenTibGeodeInvioConsumiCombData.setFlagInactivo((lpICenTibGeodeInvioConsumiReqF.getIsInactive()).intValue());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsPCI())
	        			stCenTibGeodeInvioConsumiCombData.setPodCalorifico(lpICenTibGeodeInvioConsumiReqF.getPCI());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsSulfur())
	        			stCenTibGeodeInvioConsumiCombData.setPerTenZolfo(lpICenTibGeodeInvioConsumiReqF.getSulfur());
	        					                	
	            	// Fuels are appended in request index order, which is the order the helper
	            	// sees them in.
	            	lpLstFuels.add(stCenTibGeodeInvioConsumiCombData);
		        }
       			// The cast holds because lpLstFuels is always created as an ArrayList above.
       			stCenTibGeodeInvioConsCombiClaData.setTipoComb((ArrayList)lpLstFuels);
       		
                lpLstClases.add(stCenTibGeodeInvioConsCombiClaData);
	        }
	        // The cast holds for the same reason. Classes keep their request index order.
	        stCenTibGeodeInvioConsumiData.setClassComb((ArrayList)lpLstClases);

	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class"); 
        
	        // The helper must return a non-empty list with an Integer at index 0. Otherwise get,
	        // the cast or toString throws an unchecked exception that bypasses the -100 mapping.
	        ialResult = CenTibPubHelper.receivedGeodeConsumption(stCenTibGeodeInvioConsumiData);
	        // The value is only traced. It does not affect the returned result or whether the
	        // commit runs.
	        ilResult  = (Integer)ialResult.get(0);
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + ilResult.toString());
	
	        // Commit is reached only if the helper returns normally. A helper exception leaves
	        // xpConn uncommitted here.
	        try {
	            xpConn.commit();
	        } catch (SQLException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("ErrorWhileOperatingDatabase"),
	                e.toString()
	            );
	        }

	    } catch (BusinessRuleException e)
	    {
	        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	        throw e;
	    }
        
        return lpResult;
    } 

    /**
     * Handles a PwayAnagraficaModS6NE notice. It follows the same validate, copy, helper and
     * commit sequence as subscribeGeodeInvioConsumo.
     */
    private ResultDOMImpl subscribePwayAnagraficaModS6 (
            Connection xpConn,
            ResourceBundle lpErrorBundle,
            Request xpRequest) throws BusinessRuleException,
            						  InvalidResult,
            						  InvalidRequest {
        ResultDOMImpl                                             	 lpResult                     = null;
        CenTibPwayAnagraficaModS6NERequestDOMImpl	     			 lpCenTibPwayAnagraficaModS6NERequest   = null;
        ICenTibPwayAnagraficaModS6NERequest.PwayAnagraficaModS6NE	 lpICenTibPwayAnagraficaModS6NEReq      = null;
        CenTibPwayAnagraficaModS6NEData    							 stCenTibPwayAnagraficaModS6NEData      = null;
        Integer                                                      ilResult                     = null;
        ArrayList                                                    ialResult                    = null;
        Log                                                          logInstance                  = null;
        // The request must be a CenTibPwayAnagraficaModS6NERequestDOMImpl, or this cast throws
        // ClassCastException.
        lpCenTibPwayAnagraficaModS6NERequest = ((CenTibPwayAnagraficaModS6NERequestDOMImpl)xpRequest);
        lpICenTibPwayAnagraficaModS6NEReq = lpCenTibPwayAnagraficaModS6NERequest.getPwayAnagraficaModS6NE();
        lpResult = new ResultDOMImpl();
        lpResult.setUser(xpRequest.getUser());
        logInstance = Log.getInstance();
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método subscribePwayAnagraficaModS6");        
        
        try {
	        try {
	            lpCenTibPwayAnagraficaModS6NERequest.validateMandatoryFields();
	        } catch (InvalidValueFormatException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("InvalidRequestXMLFormat"),
	                e.toString()
	            );
	        } catch (MissingMandatoryFieldException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("MissingMandatoryFieldInRequestXML"),
	                e.toString()
	            );
	        }
	        
	        // String fields are copied only when non-null, so a missing element keeps the data
	        // object's default.
	        stCenTibPwayAnagraficaModS6NEData = new CenTibPwayAnagraficaModS6NEData();
	        
       		// Anagrafica Mod. S6 NE (PwayAnagraficaModS6NE)
	        if (lpICenTibPwayAnagraficaModS6NEReq.getCodInventory() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setCodInventory(lpICenTibPwayAnagraficaModS6NEReq.getCodInventory());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getCodSuccess() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setCodSuccess(lpICenTibPwayAnagraficaModS6NEReq.getCodSuccess());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getDesSuccess() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setDesSuccess(lpICenTibPwayAnagraficaModS6NEReq.getDesSuccess());
	        
	        // IdModS6 is copied without a null check, so whatever the getter returns, null
	        // included, is set.
	        stCenTibPwayAnagraficaModS6NEData.setIdModS6(lpICenTibPwayAnagraficaModS6NEReq.getIdModS6());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getSapClient() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setSapClient(lpICenTibPwayAnagraficaModS6NEReq.getSapClient());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getSapSystem() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setSapSystem(lpICenTibPwayAnagraficaModS6NEReq.getSapSystem());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getTimestamp() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setTimestamp(lpICenTibPwayAnagraficaModS6NEReq.getTimestamp());
	        
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class"); 
	        
	        // The returned list must hold an Integer at index 0, as for the consumption handler.
	        ialResult = CenTibPubHelper.receivedNoticePwayAnagraficaModS6(stCenTibPwayAnagraficaModS6NEData);
	        ilResult  = (Integer)ialResult.get(0);
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + ilResult.toString());
	
	        // SQLException on commit becomes BusinessRuleException -100
	        // ErrorWhileOperatingDatabase and is logged by the outer catch as well.
	        try {
	            xpConn.commit();
	        } catch (SQLException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("ErrorWhileOperatingDatabase"),
	                e.toString()
	            );
	        }

	    } catch (BusinessRuleException e)
	    {
	        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	        throw e;
	    }
        
        return lpResult;
    }
    
    /**
     * Handles a PwayReportS6 request with a repeating ListValueCheck element. The result is
     * returned as built, with no user set on it.
     */
    private ResultDOMImpl subscribePwayReportS6 (
            Connection xpConn,
            ResourceBundle lpErrorBundle,
            Request xpRequest) throws BusinessRuleException,
            						  InvalidResult,
            						  InvalidRequest {
        ResultDOMImpl                                                lpResult                  		= null;
        CenTibPwayReportS6RequestDOMImpl                             lpCenTibPwayReportS6Request   	= null;
        ICenTibPwayReportS6Request.PwayReportS6                      lpICenTibPwayReportS6Req      	= null;
        ICenTibPwayReportS6Request.PwayReportS6.ListValueCheck       lpICenTibPwayReportS6ReqLVC 	= null;
        CenTibPwayReportS6Data                                       stCenTibPwayReportS6Data      	= null;
        CenTibPwayCheckValueListData                                 stCenTibPwayReportS6LVCData   	= null;
        ArrayList                                                    alCenTibPwayReportS6LVC         = null;
        Integer                                                      ilResult                 		= null;
        ArrayList                                                    ialResult                 		= null;
        // Loop index and bound for the ListValueCheck entries.
        int			                                                 ll_conta_01                 	= 0;
        int			                                                 ll_total_01                 	= 0;
        Log                                                          logInstance              		= null;
        
        lpCenTibPwayReportS6Request = ((CenTibPwayReportS6RequestDOMImpl)xpRequest);
        lpICenTibPwayReportS6Req = lpCenTibPwayReportS6Request.getPwayReportS6();
        lpResult = new ResultDOMImpl();
        logInstance = Log.getInstance();
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método CenIntPwayReportS6");        
        
        try {
            try {
            lpCenTibPwayReportS6Request.validateMandatoryFields();
            } catch (InvalidValueFormatException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("InvalidRequestXMLFormat"),
	              e.toString()
	            );
            } catch (MissingMandatoryFieldException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("MissingMandatoryFieldInRequestXML"),
	                e.toString()
	            );
            }

            // One list shared by all iterations. Each entry is appended to it in request index
            // order.
            stCenTibPwayReportS6Data = new CenTibPwayReportS6Data();
            alCenTibPwayReportS6LVC = new ArrayList();
            
	        // With zero ListValueCheck entries the loop body never runs. The data object then
	        // reaches the helper with neither the list nor the report header fields set.
	        ll_total_01 = lpICenTibPwayReportS6Req.getListValueCheckCount();
	        
	        for(ll_conta_01 = 0;ll_conta_01 < ll_total_01;ll_conta_01++) {
	            lpICenTibPwayReportS6ReqLVC = lpICenTibPwayReportS6Req.getListValueCheck(ll_conta_01);
	            stCenTibPwayReportS6LVCData = new CenTibPwayCheckValueListData();

	            if(lpICenTibPwayReportS6ReqLVC.getIdCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setIdCheck(lpICenTibPwayReportS6ReqLVC.getIdCheck());
	            } 
	            
	            if(lpICenTibPwayReportS6ReqLVC.getCodCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setCodCheck(lpICenTibPwayReportS6ReqLVC.getCodCheck());
	            }
	            
	            // CodMeasure is copied without a null check, unlike the other check fields.
	            stCenTibPwayReportS6LVCData.setCodMeasure(lpICenTibPwayReportS6ReqLVC.getCodMeasure());
	            
	            if(lpICenTibPwayReportS6ReqLVC.getNoteCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setNoteCheck(lpICenTibPwayReportS6ReqLVC.getNoteCheck());
	            }
	            
	            if(lpICenTibPwayReportS6ReqLVC.getValueCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setValueCheck(lpICenTibPwayReportS6ReqLVC.getValueCheck());
	            }
	            
	            /* Se introducen los elementos LVC en el work class */
	            alCenTibPwayReportS6LVC.add(stCenTibPwayReportS6LVCData);
	        
	            /* Se introducen los elementos del Report en el work class */
	            stCenTibPwayReportS6Data.setListValueCheck(alCenTibPwayReportS6LVC);
	            // The header fields are reassigned on every iteration with the same request
	            // values. Setting the list again passes the same growing list reference each time.
	            stCenTibPwayReportS6Data.setDateReport(lpICenTibPwayReportS6Req.getDateReport());
	            // IdModS6 and DateReport are set unguarded. LoginUser and NameUser below are set
	            // only when non-null.
	            stCenTibPwayReportS6Data.setIdModS6(lpICenTibPwayReportS6Req.getIdModS6());
	            
	            if(lpICenTibPwayReportS6Req.getLoginUser() != null) {
	                stCenTibPwayReportS6Data.setLoginUser(lpICenTibPwayReportS6Req.getLoginUser());
	            } 
	            if(lpICenTibPwayReportS6Req.getNameUser() != null) {
	                stCenTibPwayReportS6Data.setNameUser(lpICenTibPwayReportS6Req.getNameUser());
	            }           
	        }
	        
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class"); 
	        
	        // The returned list must hold an Integer at index 0, or an unchecked exception escapes
	        // past the -100 mapping.
	        ialResult = CenTibPubHelper.receivedPwayReportS6(stCenTibPwayReportS6Data);
	        ilResult  = (Integer)ialResult.get(0);
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + ilResult.toString());
	        	        
            // Commit runs only after the helper returns normally. A failure is mapped to
            // BusinessRuleException -100 ErrorWhileOperatingDatabase.
            try {
	            xpConn.commit();
            } catch (SQLException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("ErrorWhileOperatingDatabase"),
	                e.toString()
	            );
            }

        } catch (BusinessRuleException e) {
	        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
            throw e;
        }
        
        return lpResult;	
    }    

	/*
	 * Each private method handles one inbound message type in the same order: validate, copy into a
	 * data object, call CenTibPubHelper, then commit the caller's connection. Every failure reaches
	 * the caller as a BusinessRuleException with code -100 and a message taken from the resource
	 * bundle.
	 */
	/**
	 * Handles a note message. The request must be a CenTibPwayNoteRequestDOMImpl, or the cast
	 * fails before anything is logged or validated. On success the returned result carries only
	 * the request's user.
	 */
	private ResultDOMImpl subscribePwayNote ( Connection con , ResourceBundle errorMessage , Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest			
	{
		ResultDOMImpl                result = null;
		CenTibPwayNoteRequestDOMImpl               rq = null;
		ICenTibPwayNoteRequest.PwayNote  rqTibPwayNote = null;
		CenTibPwayNoteData dtPwayNoteData = null;
		Integer                      iResult = null;
		ArrayList				  lstResult = null;
		Log         logInstance = null;
		
		// Recupero el elemento raíz
		rq = (CenTibPwayNoteRequestDOMImpl)request;
		// The note element is read before validation, but its getters are used only after
		// validateMandatoryFields has passed.
		rqTibPwayNote = rq.getPwayNote();
		
		// Creo la clase resultado y le paso el user
		result = new ResultDOMImpl();
		result.setUser( request.getUser() );
			
		// Instancio el log para recuperar los errores
		logInstance = Log.getInstance();
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\u00e9todo subscribePwayNote");	
				
		try
		{
			// Comprobación de los campos mandatory
			try
			{
				// Both validation failures map to code -100 and differ only in the bundle key.
				// errorMessage must be a CenBdiResourceBundle, or the cast throws
				// ClassCastException instead of the intended error.
				rq.validateMandatoryFields();
			}
			catch( InvalidValueFormatException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch( MissingMandatoryFieldException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}
				
			
			// Creo y relleno el data
			dtPwayNoteData = new CenTibPwayNoteData();
			 
			// Copio los campos que vienen informados en la petición
			if( rqTibPwayNote.getIdMsg() != null ) 				dtPwayNoteData.setIdMsg( rqTibPwayNote.getIdMsg());
			// Null checks mean fields absent from the request leave the data object's defaults
			// untouched instead of overwriting them with null.
			if( rqTibPwayNote.getCodInventory() != null )		dtPwayNoteData.setCodInventory( rqTibPwayNote.getCodInventory() );
			if( rqTibPwayNote.getDateNote() != null )			dtPwayNoteData.setDateNote( rqTibPwayNote.getDateNote() );
			if( rqTibPwayNote.getLoginUser() != null ) 			dtPwayNoteData.setLoginUser(rqTibPwayNote.getLoginUser());
			if( rqTibPwayNote.getNameUser() != null ) 			dtPwayNoteData.setNameUser(rqTibPwayNote.getNameUser());
			if( rqTibPwayNote.getCodMeasure() != null ) 		dtPwayNoteData.setCodMeasure(rqTibPwayNote.getCodMeasure());
			if( rqTibPwayNote.getFlgBollettino() != null ) 		dtPwayNoteData.setFlgBollettino(rqTibPwayNote.getFlgBollettino());
			if( rqTibPwayNote.getNote() != null ) 				dtPwayNoteData.setNote(rqTibPwayNote.getNote());
			if( rqTibPwayNote.getSapClient() != null ) 			dtPwayNoteData.setSapClient(rqTibPwayNote.getSapClient());
			if( rqTibPwayNote.getSapSystem() != null ) 			dtPwayNoteData.setSapSystem(rqTibPwayNote.getSapSystem());
		
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos");
			
			// Llamamos al helper que realiza la operación
			lstResult = CenTibPubHelper.receivedPwayNote ( dtPwayNoteData );
			// Only the first element of the helper's list is read. The list must be non-empty and
			// that element an Integer, otherwise an IndexOutOfBoundsException or
			// ClassCastException escapes, bypassing the BusinessRuleException handling. The value
			// is only logged and never changes what is returned or whether the commit runs.
			iResult = (Integer)lstResult.get( 0 );
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());			

			// The commit runs only after the helper returns normally, and the helper is not given
			// con. A commit failure becomes a -100 "ErrorWhileOperatingDatabase" error.
			try{	con.commit();		}
			catch( SQLException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
			
			// The helper's outcome is not placed in the result, so callers see only success or an
			// exception.
			return result;
		}
	    catch ( BusinessRuleException e )
	    {
	      // This catch only logs and rethrows, so validation and commit errors are logged twice.
	      // Runtime exceptions pass through without this log.
	      logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
	      throw e;
	    }
	  }
	  
	  
	  
	  /**
	   * Handles an anagrafica NE notice. Unlike the note handler, fields are copied without null
	   * checks, so an absent field sets null on the data object. Only the timestamp is guarded.
	   */
	  private ResultDOMImpl subscribePwayAnagraficaMeasure ( Connection con , ResourceBundle errorMessage , Request request )
			  throws BusinessRuleException, InvalidResult, InvalidRequest			
	  {
		  ResultDOMImpl                result = null;
		  CenTibPwayAnagraficaMeasureNERequestDOMImpl               				   rq = null;
		  ICenTibPwayAnagraficaMeasureNERequest.PwayAnagraficaMeasureNE        rqPwayAnagraficaMeasureNE = null;
		  CenTibPwayAnagraficaMeasureNEData 										dtPwayAnagraficaMeasureNEData = null;
		  Integer                                                                              	 iResult = null;
		  ArrayList				                                                             	 lstResult = null;
		  Log         																	  logInstance = null;
		  
		  // Recupero el elemento raíz
		  rq = (CenTibPwayAnagraficaMeasureNERequestDOMImpl)request;
		  rqPwayAnagraficaMeasureNE = rq.getPwayAnagraficaMeasureNE();
		  
		  // Creo la clase resultado y le paso el user
		  result = new ResultDOMImpl();
		  result.setUser( request.getUser() );
			  
		  // Instancio el log para recuperar los errores
		  logInstance = Log.getInstance();
		  logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\u00e9todo subscribePwayAnagraficaMeasure");	
				  
		  try
		  {
			  // Comprobación de los campos mandatory
			  try
			  {
				  rq.validateMandatoryFields();
			  }
			  catch( InvalidValueFormatException e )
			  {
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			  }
			  catch( MissingMandatoryFieldException e )
			  {
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			  }
					  
			  // Creo y relleno la Work class
			  dtPwayAnagraficaMeasureNEData = new CenTibPwayAnagraficaMeasureNEData();
	      
			  // Copio los campos de la petición
			  dtPwayAnagraficaMeasureNEData.setIdMsg(rqPwayAnagraficaMeasureNE.getIdMsg());
			  // The request's Exito getters feed the data object's Success setters, and
			  // getInventory feeds setInvUbica, so the names differ on each side.
			  dtPwayAnagraficaMeasureNEData.setCodSuccess(rqPwayAnagraficaMeasureNE.getCodExito());
			  dtPwayAnagraficaMeasureNEData.setDesSuccess(rqPwayAnagraficaMeasureNE.getDesExito());
			  dtPwayAnagraficaMeasureNEData.setCodInventory(rqPwayAnagraficaMeasureNE.getCodInventory());
			  dtPwayAnagraficaMeasureNEData.setInvUbica(rqPwayAnagraficaMeasureNE.getInventory());
			  dtPwayAnagraficaMeasureNEData.setIdMsg(rqPwayAnagraficaMeasureNE.getIdMsg());
			  dtPwayAnagraficaMeasureNEData.setSapClient(rqPwayAnagraficaMeasureNE.getSapClient());
			  dtPwayAnagraficaMeasureNEData.setSapSystem(rqPwayAnagraficaMeasureNE.getSapSystem());
			  // The timestamp is the only guarded field here, so when it is absent the data
			  // object's own value is kept.
			  if( rqPwayAnagraficaMeasureNE.getTimestamp() != null )	dtPwayAnagraficaMeasureNEData.setTimestamp(rqPwayAnagraficaMeasureNE.getTimestamp());
			  
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");			
	      
			  // Llamamos al helper que realiza la operación
			  lstResult = CenTibPubHelper.receivedNoticePwayAnagraficaMeasure( dtPwayAnagraficaMeasureNEData );
			  iResult = (Integer)lstResult.get( 0 );
			  
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());
              
			  try
			  {
				  con.commit();
			  }
			  catch( SQLException e )
			  {
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			  }
			  return result;
		  	}
		  	catch ( BusinessRuleException e )
		  	{
		  		logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
		  		throw e;
		  	}
	  	}
	  
	  
	  /**
	   * Handles a measurement message. Fields are copied only when the matching exists method
	   * reports them present, rather than when the getter is non-null.
	   */
	  private ResultDOMImpl subscribePwayMeasurement ( Connection con , ResourceBundle errorMessage , Request request )
			  throws BusinessRuleException, InvalidResult, InvalidRequest			
	  {
		  ResultDOMImpl                result = null;
		  CenTibPwayMeasurementRequestDOMImpl               rq = null;
		  ICenTibPwayMeasurementRequest.PwayMeasurement  			  rqTibPwayMeasurement = null;
		  CenTibPwayMeasurementData		               				  dtPwayMeasurementData = null;
		  Integer                                         				  iResult = null;
		  ArrayList				                                          lstResult = null;
		  Log         	logInstance = null;
		  
		  // Recupero el elemento raíz
		  rq = (CenTibPwayMeasurementRequestDOMImpl)request;
		  rqTibPwayMeasurement = rq.getPwayMeasurement();
		  
		  // Creo la clase resultado y le paso el user
		  result = new ResultDOMImpl();
		  result.setUser( request.getUser() );
			  
		  // Instancio el log para recuperar los errores
		  logInstance = Log.getInstance();
		  logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\u00e9todo subscribePwayMeasurement");
		  	
		  try
		  {
			  // Comprobación de los campos mandatory
			  try
			  {
				  rq.validateMandatoryFields();
			  }
			  catch( InvalidValueFormatException e )
			  {
				  logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				  throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			  }
			  catch( MissingMandatoryFieldException e )
			  {
				  logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				  throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			  }
			  
			
			  // Creo y relleno la Work class
			  dtPwayMeasurementData = new CenTibPwayMeasurementData();
			 
			  // Copio los campos que vienen en la petición
			  if( rqTibPwayMeasurement.existsIdMsg() ) 						dtPwayMeasurementData.setIdMsg( rqTibPwayMeasurement.getIdMsg());
			  // Each exists check guards its own field, so any subset of these fields may reach
			  // the helper.
			  if( rqTibPwayMeasurement.existsCodMeasure() )					dtPwayMeasurementData.setCodMeasure( rqTibPwayMeasurement.getCodMeasure() );
			  if( rqTibPwayMeasurement.existsCodMeasurePway() )				dtPwayMeasurementData.setCodMeasurePway( rqTibPwayMeasurement.getCodMeasurePway() );
			  if( rqTibPwayMeasurement.existsTypeMeasure() )				dtPwayMeasurementData.setTypeMeasure( rqTibPwayMeasurement.getTypeMeasure() );
			  if( rqTibPwayMeasurement.existsPeriodicity() ) 				dtPwayMeasurementData.setPeriodicity(rqTibPwayMeasurement.getPeriodicity());
			  if( rqTibPwayMeasurement.existsDateMeasurement() ) 			dtPwayMeasurementData.setDateMeasurement(rqTibPwayMeasurement.getDateMeasurement());
			  if( rqTibPwayMeasurement.existsValueMeasurement() ) 			dtPwayMeasurementData.setValueMeasurement(rqTibPwayMeasurement.getValueMeasurement());
			 
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos");			
	      
			  // Llamamos al helper que realiza la operación
			  lstResult = CenTibPubHelper.receivedPwayMeasurement ( dtPwayMeasurementData );
			  iResult = (Integer)lstResult.get( 0 );
			  
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());
	      
			  try
			  {
				  con.commit();
			  }
			  catch( SQLException e )
			  {
				  logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				  throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			  }
	      
			  return result;
		  }
	      catch ( BusinessRuleException e )
		  {
		    logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
		    throw e;
		  }
	  }
	  
	  

	  /**
	   * Handles an automatic PI measurement message holding a list of measures. The returned
	   * result has no user set on it.
	   */
	  private ResultDOMImpl subscribePIMeasurementAuto ( Connection con , ResourceBundle errorMessage , Request request )
			  throws BusinessRuleException, InvalidResult, InvalidRequest			
	{
		  ResultDOMImpl                result = null;
		  CenTibPIMeasurementAutoRequestDOMImpl               rq = null;
		  ICenTibPIMeasurementAutoRequest.PIMeasurementAuto        rqPIMeasurementAuto = null;
		  ICenTibPIMeasurementAutoRequest.PIMeasurementAuto.ListMeaAuto rqListMeaAuto = null;
		  CenTibPIMeasurementAutoData                    	 	dtPIMeasurementData = null;
		  CenTibPIListMeasurementAutoData                    	 	dtPIMeasurementListData = null;
		  Integer                                                                       iResult = null;
		  ArrayList				                                               lstResult = null;
		  // This is a long compared against an int index, which is valid Java. Counts above
		  // Integer.MAX_VALUE would never be reached by i.
		  long nMeasures=0;
		  Log         logInstance = null;
		
		  // Recupero el elemento raíz
		  rq = (CenTibPIMeasurementAutoRequestDOMImpl)request;
		  rqPIMeasurementAuto = rq.getPIMeasurementAuto();
		  
		  // Creo la clase resultado
		  result = new ResultDOMImpl();
			
		  // Instancio el log para recuperar los errores
		  logInstance = Log.getInstance();
		  logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\ufffdtodo subscribePIMeasurementAuto");	
			
		  try
		  {
			// Comprobación de los campos mandatory
			try
			{
				rq.validateMandatoryFields();
			}
			catch( InvalidValueFormatException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch( MissingMandatoryFieldException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}
				
			
			// Creo y relleno la Work class
			dtPIMeasurementData = new CenTibPIMeasurementAutoData();
			// One list collects every measure. When the request holds zero measures, the loop
			// never runs and setListMeasurement is never called, so the data object keeps its own
			// default list.
			ArrayList alListGrup=new ArrayList();
						
			// Copio el mensaje y cada una de las medidas de la lista
			if( rqPIMeasurementAuto.getIdMsg() != null ) 		dtPIMeasurementData.setIdMsg( rqPIMeasurementAuto.getIdMsg());
					        // The count comes from the request, and each index from 0 to count
					        // minus 1 is fetched with getListMeaAuto. With a count of 3, items 0,
					        // 1 and 2 are copied in order.
					        nMeasures = rqPIMeasurementAuto.getListMeaAutoCount();
						for(int i=0;i<nMeasures;i++)
						{
							rqListMeaAuto=rqPIMeasurementAuto.getListMeaAuto(i);
							dtPIMeasurementListData = new CenTibPIListMeasurementAutoData();
							if( rqListMeaAuto.getTagPI() != null )   dtPIMeasurementListData.setTagPI(rqListMeaAuto.getTagPI());
							// The date is the only item field copied unconditionally. The other
							// item fields are set only when non-null.
							dtPIMeasurementListData.setDateMeasurement(rqListMeaAuto.getDateMeasurement());
							if( rqListMeaAuto.getValueMeasurement() != null ) dtPIMeasurementListData.setValueMeasurement(rqListMeaAuto.getValueMeasurement());
							if( rqListMeaAuto.getValueType() != null ) dtPIMeasurementListData.setValueType(rqListMeaAuto.getValueType());
							if( rqListMeaAuto.getFlag() != null ) dtPIMeasurementListData.setFlag(rqListMeaAuto.getFlag());
							alListGrup.add(dtPIMeasurementListData);
							// This is called on every pass, each time with the same alListGrup, so
							// the value held after the loop is the list with every measure
							// appended.
							dtPIMeasurementData.setListMeasurement(alListGrup);
							}
							
						
			logInstance.trace("["+new Timestamp( System.currentTimeMillis() ).toString()+"]: Datos de entrada introducidos en Work class");			
							
			// Llamamos al helper que realiza la operación
			lstResult = CenTibPubHelper.receivedPIMeasurementAuto( dtPIMeasurementData );
			// As in the other handlers, the first list element must be an Integer, and it is only
			// logged.
			iResult = (Integer)lstResult.get( 0 );
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());
			
			try
			{
				// The commit covers whatever the helper did for all measures at once. A failure
				// here is reported as -100 after the helper has already run.
				con.commit();
			}
			catch( SQLException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
			
			return result;
		}
		catch ( BusinessRuleException e )
		{
			logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
			throw e;
		}
	}

}
 //-- Fin CenIntTibcoPublish
