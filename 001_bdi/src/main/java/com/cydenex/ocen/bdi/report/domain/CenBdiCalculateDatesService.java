package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.report.servlets.CenBdiCalculateDatesResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ResourceBundle;

/** Title: CenBdiCalculateDatesService Description: Aplica las formulas de
 * fecha solicitadas sobre la fecha actual. */
public class CenBdiCalculateDatesService extends CenBdiStandardService
{

    /** Message of the resource bundle when a invalid XML of request was
     * received. */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";

    /**
     * Business code error when a invalid XML of request was received. That is
     * necessary, dues to the Model use the "BusinessRuleException" as
     * catchable exception.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /** Defines the range of indeces of invalid field on invalid XML error. */
    private static final int _INPUT = 0;

    /**
     * Codigo de clave del parametro que representa la fecha de referencia.
     */
    private static final int COD_CLAVE_FECHA_ACTUAL = 13;

    /** Message of the resource bundle when a database error on select occur. */
    private static final String _ERROR_SELECT = "ErrorOnAction";

    /** toString method. */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /** Loads the result output XML.
     * 
     * @param pObj The reference object of execution.
     * @return Result The fully loaded output XML object. */
    @Override
    protected Result getResult(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        return (ICenBdiCalculateDatesResult) pObj.getBusinessObject();
    } // getResult

    /** Entry point of service.
     * 
     * @param pObj The reference execution object that included various values
     *            that will be used to get the result.
     * @throws CenBusinessRuleException is launched when any error will happen
     *             during the process. */
    protected void executeBusiness(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        executeBusinessImpl( pObj );
    } // executeBusiness

    /** Contains logic complete service.
     * 
     * @param pObj The reference execution object that included all received
     *            references, return objects and XML.
     * @throws CenBusinessRuleException is launched when any error will happen
     *             during the process. */
    private static void executeBusinessImpl(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        // Declaracion de Variables.
        ICenBdiCalculateDatesRequest request = (ICenBdiCalculateDatesRequest) pObj
                .getRequest();
        ICenBdiCalculateDatesResult.Global globaResult = new ICenBdiCalculateDatesResult.Global();
        ICenBdiCalculateDatesResult.Global.ListFor listResult = new ICenBdiCalculateDatesResult.Global.ListFor();
        ICenBdiCalculateDatesResult.Global.ListFor.Data dataResult = null;
        try
        {
            ICenBdiCalculateDatesResult result = new CenBdiCalculateDatesResultDOMImpl();
            // Inicializar Variables.
            Date dtDate = new Date( ( new java.util.Date() ).getTime() );
            Long codFor = null;
            int numFor = request.getGlobal().getListFor().getCodForCount();
            if ( numFor > 0 )
            {
                for (int i = 0; i < numFor; i++)
                {
                    // A new Timestamp per formula keeps each evaluation starting from the
                    // untouched reference.
                    Timestamp tsDate = new Timestamp( dtDate.getTime() );
                    codFor = request.getGlobal().getListFor().getCodFor( i );
                    // Null codes are skipped and produce no entry. The output list can therefore
                    // be shorter than the request, which is why each entry carries its own code.
                    if ( codFor != null )
                    {
                        tsDate = obtainDateInFormula( codFor.longValue(),
                                tsDate, pObj.getConnection(), pObj.getBundle() );
                        dataResult = new ICenBdiCalculateDatesResult.Global.ListFor.Data();
                        dataResult.setCodFor( codFor );
                        dataResult.setDate( tsDate );
                        listResult.addData( dataResult );
                    }
                }
            }
            // With no codes at all, the result still carries an empty list.
            globaResult.setListFor( listResult );
            result.setGlobal( globaResult );
            pObj.setBusinessObject( result );
        } // try
        catch (InvalidRequest e)
        {
            String key = _ERROR_XML;
            String message = String_helper.format( pObj.getBundleValue( key ),
                    new Integer( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch
        catch (InvalidResult e)
        {
            String key = _ERROR_XML;
            String message = pObj.getBundleValue( key );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch
    } // executeBusinessImpl

    /** Aplica la formula Al valor de la fecha de Referencia
     * 
     * @param loIdFormulaDate id. Formula de la fecha a obtener
     * @param tsFecHorRef Fecha de referencia para efectuar el calculo.
     * @param conn Conexion a base de datos.
     * @param bundle Bundle de mensajes de Recurso.
     * @throws CenBusinessRuleException Declarada por la firma del servicio.
     * @return tsFecHorResult Fecha Resultante aplicada la formula; la fecha de
     *         referencia si se produce algun error. */
    public static Timestamp obtainDateInFormula(long loIdFormulaDate,
            Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle)
            throws CenBusinessRuleException
    {
        // Every failure here is logged and swallowed, so the caller gets either the formula result
        // or the reference date and cannot tell which. Unlike the substitution in
        // CenBdiApplyPeriodDatesService, the formula is executed even when it does not mention the
        // parameter.
        CenbdtFor pCenbdtFor = null;
        // Inicialización de la Fecha Resultante
        Timestamp tsFecHorResult = tsFecHorRef;
        try
        {
            pCenbdtFor = CenbdtFor.read( conn, loIdFormulaDate );
            if ( pCenbdtFor != null )
            {
                StringBuffer sbFormExp = new StringBuffer();
                // The parameter name is looked up under key 13 for the bundle's language and
                // country; the formula must refer to that same name.
                String strParamName = CenBdiRefCodParamHelper
                        .getRefCodeParam( conn, COD_CLAVE_FECHA_ACTUAL,
                                bundle.getLocale().getLanguage(), bundle
                                        .getLocale().getCountry() );
                // La fecha de referencia se expone como columna con el nombre
                // del parametro
                sbFormExp.append( "SELECT " );
                // The formula becomes the select list over a one-row subquery. Example with
                // parameter P and formula P + 1: SELECT P + 1 FROM ( SELECT
                // TO_DATE('<reference>','yyyy-MM-dd HH24:mi:ss') AS P FROM DUAL). Every occurrence
                // of P resolves to the reference date.
                sbFormExp.append( pCenbdtFor.getDesIdiSql() );
                sbFormExp.append( " FROM ( SELECT TO_DATE('" );
                sbFormExp.append( SQLLanguageHelper
                        .simpleDateToFullString( tsFecHorRef ) );
                sbFormExp.append( "','yyyy-MM-dd HH24:mi:ss') AS " );
                sbFormExp.append( strParamName );
                sbFormExp.append( " FROM DUAL)" );
                List lResult = DynamicQueryObject.executeTempSentence( conn,
                        sbFormExp.toString(), false );
                if ( !lResult.isEmpty() )
                {
                    String strTemp = null;
                    RegOutBD temp = null;
                    // Only the first row's value is used; no row or a null value keeps the
                    // reference date.
                    temp = (RegOutBD) lResult.get( 0 );
                    if ( temp != null )
                    {
                        strTemp = temp.getString();
                        if ( strTemp != null )
                        {
                            // The value must come back as text in this pattern. Trailing text
                            // after the seconds is ignored, and text that does not match from the
                            // start throws ParseException, which ends in the catch below.
                            SimpleDateFormat fmtTimestampFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss" );
                            tsFecHorResult = new Timestamp( fmtTimestampFormat
                                    .parse( strTemp ).getTime() );
                        }
                    }
                }
            }
        } // try
        catch (Exception e)
        {
            // Lookup, query and parse failures all end here: the stack trace is logged and the
            // reference date is returned.
            Log.getInstance().error( Exception_helper.getStackTrace( e ) );
            tsFecHorResult = tsFecHorRef;
        }
        return tsFecHorResult;
    } // Final obtainDateInFormula

} // Final CenBdiCalculateDatesService
