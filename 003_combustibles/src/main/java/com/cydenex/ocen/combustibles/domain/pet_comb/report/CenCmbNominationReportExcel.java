/*
 * Chooses and runs the Excel writer for a fuel nomination report. One of the initReport overloads
 * must run first. It builds a CenCmbNominationReportData for the request, copies its request type
 * and two period codes into fields, and asks CenCmbNominationReportName for the report name.
 * writeReport then uses those three codes to pick one of four writer classes. It hands the chosen
 * writer the header, the shared report data, the bundle and a two-element recipient array from
 * getEmailDestination, and the writer fills the stream.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * All fields stay null until an initReport overload runs, and getReportName and writeReport only
 * read them. The name and the three codes all come from the same _reportData instance.
 */
public class CenCmbNominationReportExcel
    extends CenCmbNominationReportInterface {
    private Log log =Log.getInstance();
    /**
     * This number is passed unchanged to the report data, the name builder and the e-mail lookup.
     */
    private long _nPeticionesComb = 0;
    /**
     * Only the five-argument initReport sets this field.
     */
    private Hashtable _hDatos = null;
    private ResourceBundle _errorBundle = null;
    private CenCmbNominationReportData _reportData = null;
    private CenRqHeaderData _rqHeader = null;
    private String _sReportName = null;
    private String _sTipoSolicitud = null;
    private String _sPeriodoDetalle = null;
    private String _sPeriodoIncluido = null;

    /**
     * Builds the report data with the flag false. Unlike the other overload, it leaves _hDatos as
     * it was and also declares a plain Exception.
     */
    protected void initReport( CenRqHeaderData rqHeader,
                               long nPeticionesComb,
                               String ls_observaciones, 
                               ResourceBundle resourceBundle)
        throws java.sql.SQLException, BusinessRuleException, Exception {
log.trace("BEGIN  initReport");
        _nPeticionesComb = nPeticionesComb;
        _rqHeader = rqHeader;
        _errorBundle = resourceBundle; 
        // The type and period codes below are read from this object, so it must exist first. The
        // name builder receives it as well.
        _reportData = new CenCmbNominationReportData(  _rqHeader,
                                                       _nPeticionesComb,
                                                       ls_observaciones,
                                                       false, _errorBundle);
        _sTipoSolicitud = _reportData.getTipoSolicitud();
        _sPeriodoIncluido = _reportData.getCodPeriodo();
        _sPeriodoDetalle = _reportData.getCodPeriodoDetalle();
        CenCmbNominationReportName reportName = 
                                            new CenCmbNominationReportName();
        // The name is computed once here, and getReportName returns it unchanged.
        _sReportName = reportName.getReportName(_rqHeader, _nPeticionesComb, 
                                                _errorBundle, _reportData); 
log.trace("END  initReport");

    }

    /**
     * Follows the same steps as the four-argument overload, but it also stores hDatas and builds
     * the report data with the flag true.
     */
    protected void initReport( CenRqHeaderData rqHeader,
                               long nPeticionesComb, 
                               Hashtable hDatas, 
                               String ls_observaciones,
                               ResourceBundle resourceBundle)
        throws java.sql.SQLException, BusinessRuleException {
log.trace("BEGIN  initReport");
        _nPeticionesComb = nPeticionesComb;
        _rqHeader = rqHeader;
        _errorBundle = resourceBundle; 
        _hDatos = hDatas;
        
        _reportData = new CenCmbNominationReportData(_rqHeader,
                                                     _nPeticionesComb,
                                                     ls_observaciones,
                                                     true, _errorBundle);
        _sTipoSolicitud = _reportData.getTipoSolicitud();
        _sPeriodoIncluido = _reportData.getCodPeriodo();
        _sPeriodoDetalle = _reportData.getCodPeriodoDetalle();
        CenCmbNominationReportName reportName = 
                                        new CenCmbNominationReportName();
        _sReportName = reportName.getReportName(_rqHeader, 
                                                _nPeticionesComb,
                                                _errorBundle, _reportData); 
        
log.trace("END  initReport");
    }
    
    protected String getReportName() {
        return _sReportName;
    }
    
    protected String getFileExtension() {
        return ".xls";
    }

    public boolean hasAttachedFile() {
        return true;
    }
    
    public String getEmailBodyText() {
        return "";
    }

    /**
     * Each comparison calls equals on the literal, so a null code just fails to match rather than
     * throwing. For example, type NOM with DIA and HOR uses CenCmbNominationReportExcelNomDiaHor,
     * and any other type with ANU and MEN uses CenCmbNominationReportExcelProAnuMen. A combination
     * that matches no branch writes nothing to out.
     */
    protected Hashtable writeReport(OutputStream out) 
                                        throws BusinessRuleException {
log.trace("BEGIN writeReport");
        // Under NOM only the DIA/HOR pair is handled; NOM with any other periods writes nothing.
        if ("NOM".equals(_sTipoSolicitud)) {
            if( "DIA".equals(_sPeriodoIncluido) && 
                "HOR".equals(_sPeriodoDetalle) ){
                CenCmbNominationReportExcelNomDiaHor report = 
                                new CenCmbNominationReportExcelNomDiaHor(
                                    _rqHeader, _reportData,            
                                    getEmailDestination(), _errorBundle);
                report.writeReport(out);
            }
        } 
        else {
            if( "SEM".equals(_sPeriodoIncluido) && 
                "HOR".equals(_sPeriodoDetalle) ){
                CenCmbNominationReportExcelProSemHor report = 
                                new CenCmbNominationReportExcelProSemHor(
                                    _rqHeader, _reportData,            
                                    getEmailDestination(), _errorBundle);
                report.writeReport(out);
            }
            else {
                if( "TRI".equals(_sPeriodoIncluido) && 
                    "DIA".equals(_sPeriodoDetalle) ){
                    CenCmbNominationReportExcelProTriDia report = 
                            new CenCmbNominationReportExcelProTriDia(
                                _rqHeader, _reportData,            
                                getEmailDestination(), _errorBundle);
                    report.writeReport(out);
                }
                else {
                    if( "ANU".equals(_sPeriodoIncluido) && 
                        "MEN".equals(_sPeriodoDetalle) ){
                        CenCmbNominationReportExcelProAnuMen report = 
                            new CenCmbNominationReportExcelProAnuMen(
                                _rqHeader, _reportData,            
                                getEmailDestination(), _errorBundle);
                        report.writeReport(out);
                    }
                }
            }
        }
log.trace("END writeReport");
        // Whichever branch ran, the caller always gets a new empty table.
        return new Hashtable();
    }
    /**
     * Builds the pair the writers put into the sheet. Index 0 takes the first entry of row 1 of
     * getAddressMail's result, and index 1 takes the first entry of row 0. Only row 0's length is
     * checked; when it is empty, both elements stay empty strings. Each matching branch calls this
     * once, so the lookup runs only when a writer is used.
     */
    private String[] getEmailDestination() throws BusinessRuleException {
    String[] strDestination = null;
    String strNameList = "";
    String strAddList = "";
log.trace("BEGIN getEmailDestination");
        String[][] emailAddress = CenCmbNominationReportEmail.
                                    getAddressMail(_rqHeader, _nPeticionesComb);
        
        if(emailAddress[0].length > 0) {
            strNameList += emailAddress[1][0];
            strAddList += emailAddress[0][0];
        }

        strDestination = new String[2];
        strDestination[0] = strNameList;
        strDestination[1] = strAddList;
log.trace("END getEmailDestination");
        return strDestination;
    }
}
