package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtConfigPanelInformes;
import com.cydenex.ocen.bdi.report.persistence.CenbdtConfiguracionPanel;
import com.cydenex.ocen.bdi.report.servlets.CenBdiConfigPanelDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelDeleteRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelDeleteResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/** Title: CenBdiConfigPanelDeleteService Description: Borra la Configuracion de
 * Informes */
public class CenBdiConfigPanelDeleteService extends CenBdiStandardService
{

    // ////////////////////////////
    // Declaración de constantes //
    // //////////////////////////

    /** Defines the range of indeces of invalid field on invalid XML error. */
    private static final int INPUT = 0;

    /**
     * Business code error when a invalid XML of request was received. That is
     * necessary, dues to the Model use the "BusinessRuleException" as
     * catchable exception.
     */
    private static final int ERROR_BUSSINES_CODE = -100;

    /** Bundle message for INVALID XML format request error. */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /** Bundle message for fail update/delete in database. */
    private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /** Delete text for the bundle message fail update/delete in database. */
    private static final String _DELETE = "Delete";

    /**
     * table name for the bundle message fail update/delete in database.
     * CENBDT_CONFIG_PANEL_INFORMES
     */
    private static final String TABLE_NAME = "CENBDT_CONFIG_PANEL_INFORMES";

    /**
     * table name for the bundle message fail update/delete in database.
     * CENBDT_CONFIGURACION_PANEL
     */
    private static final String TABLE_NAME2 = "CENBDT_CONFIGURACION_PANEL";

    /**
     * Bundle message for error when will trying register not valid for
     * version.
     */
    private static final String CORRUPTED_REGISTER = "CorruptedRegister";

    /** Entry point of service.
     * 
     * @param pObj The reference object of execution.
     * @throws CenBusinessRuleException is launched when any error will happen
     *             during the process. */
    protected void executeBusiness(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        executeBusinessImpl( pObj );
    } // executeBusiness

    /** Deletes the panel configuration and its reports, then commits.
     * 
     * @param pObj The reference object of execution.
     * @throws CenBusinessRuleException is launched when any error will happen
     *             during the process. */
    private static void executeBusinessImpl(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        Log miLog = Log.getInstance();
        ICenBdiConfigPanelDeleteRequest request = (ICenBdiConfigPanelDeleteRequest) pObj
                .getRequest();
        try
        {
            miLog.trace( "BEGIN delete process" );
            Long lidConfigure = request.getGlobal().getIdConfigure();
            long idConfigure = lidConfigure.longValue();
            // Report rows are removed before the panel row they refer to through ID_CONFIGURACION.
            // Both steps run in the one transaction committed below.
            deleteReports( idConfigure, pObj );
            deleteConfigPanel( idConfigure, pObj );
            CenBdiConfigPanelDeleteResultDOMImpl result = new CenBdiConfigPanelDeleteResultDOMImpl();
            ICenBdiConfigPanelDeleteResult.Global global = new ICenBdiConfigPanelDeleteResult.Global();
            // The response echoes the id of the deleted configuration.
            global.setIdConfigure( lidConfigure );
            result.setGlobal( global );
            miLog.trace( "MAKE commit" );
            // Commit happens only after both delete steps succeed; the result is attached
            // afterwards.
            pObj.commit();
            miLog.trace( "SET result" );
            pObj.setBusinessObject( result );
            miLog.trace( "END delete process" );
        } // try
        catch (InvalidRequest e)
        {
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format( pObj.getBundleValue( key ),
                    new Integer( INPUT ) );
            // Deletes already issued in this transaction are undone before the error is reported.
            pObj.rollback();
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    ERROR_BUSSINES_CODE, key, message );
        } // catch ( InvalidRequest e )
        catch (GcgcCorruptedRegisterException e)
        {
            // Raised by a row delete in either step and reported with the CorruptedRegister
            // message.
            String key = CORRUPTED_REGISTER;
            String message = pObj.getBundleValue( key );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    ERROR_BUSSINES_CODE, key, message );
        } // catch ( GcgcCorruptedRegisterException e )
        catch (InvalidResult ex)
        {
            String key = _INVALID_XML_FORMAT;
            // Result errors use the same bundle key and the same field index 0 as request errors.
            String message = String_helper.format( pObj.getBundleValue( key ),
                    new Integer( INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException( ex,
                    ERROR_BUSSINES_CODE, key, message );
        } // catch (InvalidResult ex)
    } // executeBusinessImpl

    /*
     * (non-Javadoc)
     * @see
     * com.cydenex.ocen.domain.CenBdiStandardService#getResult(com.cydenex
     * .ocen.domain.ExecuteObject)
     */
    @Override
    protected Result getResult(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        return (Result) pObj.getBusinessObject();
    } // getResult

    /** Deletes the reports of the configuration. Proceso para borrar
     * informes.
     * 
     * @param idConfiguracion long
     * @param pObj ExecuteObject
     * @throws CenBusinessRuleException any problem in the business rule or in
     *             the remote call.
     * @throws GcgcCorruptedRegisterException Exception de registro Corrompido. */
    private static void deleteReports(long idConfiguracion, ExecuteObject pObj)
            throws CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        String cond = "";
        Vector vDetalle = new Vector();
        // The id is a long, so the condition text holds only digits and an optional minus sign.
        cond = "ID_CONFIGURACION = " + idConfiguracion;
        try
        {
            CenbdtConfigPanelInformes panInf = new CenbdtConfigPanelInformes();
            // When the configuration has no reports, the search returns no rows and the loop
            // deletes nothing.
            vDetalle = CenbdtConfigPanelInformes.search( pObj.getConnection(),
                    cond, "" );
            int tam = vDetalle.size();
            for (int i = 0; i < tam; i++)
            {
                panInf = (CenbdtConfigPanelInformes) vDetalle.elementAt( i );
                // Rows are deleted one at a time through each row's own delete. If an SQL error
                // occurs partway through, the deletes already made stay pending in the uncommitted
                // transaction.
                panInf.delete( pObj.getConnection() );
            }
        } // try
        catch (SQLException e)
        {
            String key = CANT_MAKE_ACTION_IN_TABLE;
            // The message is formatted with the action text "Delete" and the table name
            // CENBDT_CONFIG_PANEL_INFORMES.
            String message = String_helper.format( pObj.getBundleValue( key ),
                    _DELETE, TABLE_NAME );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    ERROR_BUSSINES_CODE, key, message );
        } // catch (SQLException e)
    } // Final deleteReports

    /** Deletes the panel configuration. Proceso para borrar las
     * Configuraciones
     * 
     * @param idConfiguracion long
     * @param pObj ExecuteObject
     * @throws CenBusinessRuleException any problem in the business rule or in
     *             the remote call.
     * @throws GcgcCorruptedRegisterException Exception de registro Corrompido. */
    private static void deleteConfigPanel(long idConfiguracion, ExecuteObject pObj)
            throws CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        Log miLog = Log.getInstance();
        try
        {
            CenbdtConfiguracionPanel configPan = new CenbdtConfiguracionPanel();
            // The panel row is read by id before its delete. GcgcCorruptedRegisterException from
            // either call is passed to the caller, which maps it to the CorruptedRegister message.
            configPan = CenbdtConfiguracionPanel.read( pObj.getConnection(),
                    idConfiguracion );
            configPan.delete( pObj.getConnection() );
            miLog.trace( "DELETED CENBDT_CONFIGURACION_PANEL "
                    + idConfiguracion );
        } // try
        catch (SQLException e)
        {
            String key = CANT_MAKE_ACTION_IN_TABLE;
            // SQL failures in this step name CENBDT_CONFIGURACION_PANEL, so the message shows
            // which of the two delete steps failed.
            String message = String_helper.format( pObj.getBundleValue( key ),
                    _DELETE, TABLE_NAME2 );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    ERROR_BUSSINES_CODE, key, message );
        } // catch (SQLException e)
    } // Final deleteConfigPanel
} // Final CenBdiConfigPanelDeleteService
