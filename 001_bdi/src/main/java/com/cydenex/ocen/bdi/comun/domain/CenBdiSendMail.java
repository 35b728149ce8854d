/*
 * Sends a message to every user of the mail group named in the request and reports which users
 * were reached. executeBusiness passes straight to executeBusinessImpl, which loads a
 * locale-specific error bundle and calls checkMail. checkMail runs the GCQS query
 * "CENBDT_CONSULTA_USU_CORREO_GRU" for the group, sends one mail per returned user through
 * CenMailHelper and collects each user's code. The filled ICenBdiSendMailResult is stored as the
 * business object, which getResult later reads back. Each checked exception caught from
 * validation, querying or JDBC is rethrown as a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSendMailRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSendMailResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSendMailRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSendMailResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiSendMail extends CenBdiStandardService
{
    /**
     * Base name given to ResourceBundle.getBundle; the bundle it loads is handed to CenMailHelper
     * and supplies the missing-phone message.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _ERROR_DATABASE = "ErrorWhileOperatingDatabase";
    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String _INVALID_REQUEST = "InvalidRequestXMLFormat";
    /**
     * Error code used by every catch block in executeBusinessImpl; the missing-phone error in
     * checkMail uses 100 instead.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Sole format argument passed to String_helper.format when the bundle message for an error key
     * is built.
     */
    private static final int _INPUT = 0;
    // numero di telefono mancante
    private static final String CEN_ERR_TELEF = "ErrorNumTelef";    

    // Generic toString method
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Returns the result stored in the business object.
     * @param object Container for the business data to be used.
     * @return The result of the service, or null if none
     * @exception CenBusinessRuleException If there is any error while processing the business logic
     */
    public Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        // Obtain the parameter result from the business object
        Result result = null;
        // Returns whatever the ExecuteObject holds, so it yields the send result only after
        // executeBusiness has completed without throwing.
        result = (Result)object.getBusinessObject();
        return result;
    }

    /**
     * Executes the business logic
     * @param object Business object to be used by the business class methods.
     * @exception CenBusinessRuleException If there is any error while processing the business logic
     */
    public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    /**
     * Builds the result in two steps: checkMail fills the user list, and the list is then wrapped
     * in NodoDatos and the result. Any failure skips setBusinessObject, so no partial result is
     * stored.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        ResourceBundle errorBundle = null;
        try
            {

            Request request = (Request)object.getRequest();
            // The user list created here is passed into checkMail, which adds to it and returns
            // that same instance.
            ICenBdiSendMailResult result = new CenBdiSendMailResultDOMImpl();
            ICenBdiSendMailResult.NodoDatos rsNodoDatos = new ICenBdiSendMailResult.NodoDatos();
            ICenBdiSendMailResult.NodoDatos.ListaUsuarios rsUsuarios = new ICenBdiSendMailResult.NodoDatos.ListaUsuarios();
            Language language = null;
            Country country = null;

            language = ((Request)object.getRequest()).getLanguage();
            country = ((Request)object.getRequest()).getCountry();
            // The locale pairs the request's language code with its country code, for example "it"
            // and "IT". That bundle is used for mail errors, while the catch blocks below read
            // their messages from the ExecuteObject's own bundle.
            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
            language = ((Request)request).getLanguage();
            country = ((Request)request).getCountry();

            // return result values
            rsNodoDatos.setListaUsuarios( checkMail(object.getConnection(), request,rsUsuarios,errorBundle));

            result.setNodoDatos(rsNodoDatos);
            // Reached only after every user in the group has been handled.
            object.setBusinessObject(result);
        }
        catch (InvalidRequest e)
            {
            // Each mapping below follows the same pattern: the bundle key is the error key, and
            // the message is the bundle text formatted with _INPUT.
            String sKey = _INVALID_XML_FORMAT;
            String sMessage = String_helper.format((String)object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch (InvalidResult e)
        {
            String sKey = _INVALID_XML_FORMAT;
            String sMessage = String_helper.format((String)object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch (MissingMandatoryFieldException e)
        {
            String sKey = _MISSING_MANDATORY_FIELD;
            String sMessage = String_helper.format((String)object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch (InvalidValueFormatException e)
        {
            String sKey = _INVALID_REQUEST;
            String sMessage = String_helper.format((String)object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch (GcqsQuerySystemException e)
        {
            String sKey = _ERROR_DATABASE;
            String sMessage = String_helper.format((String)object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch (BusinessRuleException e)
            {
            // Unlike the other handlers, this one keeps the exception's own description and
            // message instead of a bundle key.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getMessage());
        }
        catch (SQLException e)
            {
            String sKey = _ERROR_DATABASE;
            String sMessage = String_helper.format((String)object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
    }

    /**
     * Validates the request, lists the group's users and sends each of them the request's subject
     * and text. It appends every user whose send did not throw to rsUsuarios and returns that
     * list.
     */
    private ICenBdiSendMailResult.NodoDatos.ListaUsuarios checkMail(Connection conn,Request request,ICenBdiSendMailResult.NodoDatos.ListaUsuarios rsUsuarios, ResourceBundle errorBundle)
    throws MissingMandatoryFieldException, InvalidRequest, BusinessRuleException, InvalidValueFormatException, GcqsQuerySystemException, InvalidResult, SQLException
    {
        String strUsuario="";
        CenMailHelper objMail = new CenMailHelper(errorBundle);
        CenBdiSendMailRequestDOMImpl rq = (CenBdiSendMailRequestDOMImpl)request;
        // Runs first, so a request with missing fields fails before any query is made or any mail
        // is sent.
        rq.validateMandatoryFields();
        ICenBdiSendMailRequest.NodoDatos data = rq.getNodoDatos();

        // (2.2). Poner los argumentos y los metodos en forma de vectores:	
        GcqsQuerySystem querySystem = null;
        String sMethodName = "CENBDT_CONSULTA_USU_CORREO_GRU";
        Vector vecResult = new Vector();
        Vector vecArgs = new Vector();
        Vector vecArgsList = new Vector();

        // The only query argument is the group id, converted to a string. vecArgsList holds one
        // argument vector per query call.
        vecArgs.addElement(String.valueOf(data.getGrupo())); // [1]

        vecArgsList.addElement(vecArgs);

        // (2.3). Guardar todos los parametros en el objeto de acceso a la BD
        // gcqs_query.
        querySystem = new GcqsQuerySystem(sMethodName, vecArgsList, request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode());

        // (2.5). Ejecutar gcqs
        querySystem.setConnection(conn);
        querySystem.execute();
        vecResult = querySystem.getResults();
        // With no results, nothing is sent and the empty list passed in is returned.
        if (!vecResult.isEmpty()) // si el resultado de la query esta vacia,
                                    // result no se rellena.
        {            
            // (2.7) Analizar el resultado y guardarlo en el resultSet
            Vector firstRow = (Vector) vecResult.get(0);
            // resultSet!!!!
            ResultSet rset = (ResultSet) firstRow.elementAt(1);
            // Only the ResultSet stored at index 1 of the first result row is read. Each of its
            // rows is one group user.
            while (rset.next() == true)
            {
                strUsuario = rset.getString("COD_USUARIO");

                String to;
                // With the SMS flag set, the phone number is used as the address. Otherwise the
                // user's mail address is used.
                if(data.getSms()){
                   to = rset.getString("NUM_TELEFONO");  
        		   // A null phone stops the whole loop with an error naming the user. Messages
        		   // already sent to earlier rows stay sent.
        		   if(to==null)
        		   {
       			  	Object[] errores=new Object[]{strUsuario };
       			  	throw new CenBusinessRuleException(100, CEN_ERR_TELEF, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_TELEF,errores));
        		   }
                   // The suffix from CenBdiShared.getSms() is appended to the number. For a phone
                   // "3331234567" and a suffix S, the address becomes "3331234567S".
                   to=to.concat(CenBdiShared.getSms());
                }
                else{
                    to = rset.getString("DIRECCION_CORREO");
                }       
                // A null subject is replaced by an empty string. The text is passed unchanged.
                if (data.getAsunto()!=null){
                    objMail.sendMail(to,data.getAsunto(),data.getTexto());
                }
                else{
                    objMail.sendMail(to,"",data.getTexto());
                }
                // Added only after sendMail returns, so the list names only users whose send did
                // not throw.
                rsUsuarios.addUsuario(rset.getString("COD_USUARIO"));
            }

            rset.close();
        }
        return rsUsuarios;
    }
        
}
