/*
 * Saves a regularization record and its list of test parameters taken from a request, commits
 * them, and then may launch an external interface. executeBusiness hands the request and the
 * ExecuteObject's connection to addRegulConsume, commits, builds a header from the session, and
 * launches the interface only when the helper reports it active. addRegulConsume updates the
 * record when the request carries an id and inserts a new one otherwise, rebuilds its parameter
 * rows, then asks the helper to recalculate it. The result is stored on the ExecuteObject for
 * getResult, and known checked exceptions become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegParamOpe;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbInsertUpdateRegulConsumoRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbInsertUpdateRegulConsumoResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbInsertUpdateRegulConsumoRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbInsertUpdateRegulConsumoResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

public final class CenCmbInsertRegulConsumoOpe extends CenCmbStandardService {

	 public String toString() {
	     return ObjectAnalyzer.toString(this, false, true);
	 }
	
	/**
	 * Returns the object that executeBusiness stored with setBusinessObject, cast to the result
	 * interface; called before a successful executeBusiness, it returns whatever the ExecuteObject
	 * held instead.
	 */
	public Result getResult(ExecuteObject object)
	throws CenBusinessRuleException {

        ICenCmbInsertUpdateRegulConsumoResult result = (ICenCmbInsertUpdateRegulConsumoResult)object.getBusinessObject();

		return result;
	}

	public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        Log log = null;
        ResultDOMImpl rs = null;
        log = Log.getInstance();

        log.trace("INIT InsertRegulConsumoOpe");

        try {

            Request request = object.getRequest();
            Connection conn = object.getConnection();
            rs = addRegulConsume(request, conn, object.getBundle());
            // The commit comes before the interface launch, so the record and its parameters stay
            // saved even if building the header or launching the interface then throws.
            conn.commit();

	       CenRqHeaderData bdiHeader = new CenRqHeaderData();
	       User user = object.getSession().getUser();
	       Profile profile = object.getSession().getProfile();
	       Language language = object.getSession().getLanguage();
	       Country country = object.getSession().getCountry();
	       bdiHeader.setConn(conn);
	       bdiHeader.setUser(user);
	       bdiHeader.setLanguage(language);
	       bdiHeader.setProfile(profile);
	       bdiHeader.setCountry(country);
	       
	       // The interface code is read from the database on the same connection, and the launch
	       // below happens only when that interface is active.
	       String sCodInterfaz = CenCmbRegulConsumoOpeHelper.getCodInterfaz(conn);
	       if (CenBdiInterfaceLaunchHelper.isInterfaceActive(bdiHeader, sCodInterfaz, object.getBundle())){
	         CenCmbInsertUpdateRegulConsumoRequestDOMImpl rq = null;
	         rq = (CenCmbInsertUpdateRegulConsumoRequestDOMImpl)request;
	           
	         // One argument set is built (central code, start date, end date) and wrapped in
	         // listArgs as a single-element list, matched by the single label "ARRAY_ARGS" in
	         // labels.
	         ArrayList args = new ArrayList();
	         ArrayList labels = new ArrayList();
	         ArrayList listArgs = new ArrayList();
	         args.add(rq.getRegul().getCodCentral());
	         args.add(rq.getRegul().getFecIni());
	         args.add(rq.getRegul().getFecFin());
	         labels.add("ARRAY_ARGS");
	         listArgs.add(args);
	         CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader, sCodInterfaz, listArgs, labels);
	       }

        } catch (InvalidResult e) {

            e.printStackTrace();

            String KEY = "InvalidXMLFormat";
            String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(1));

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        } catch (InvalidRequest e) {

            e.printStackTrace();

            String KEY = "InvalidXMLFormat";
            String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(1));

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        } catch (MissingMandatoryFieldException e) {

            e.printStackTrace();

            String KEY = "ErrorMissingMandatoryField";
            String MESSAGE = String_helper.format(object.getBundleValue("ErrorMissingMandatoryField"), new Integer(1));

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        } catch (InvalidValueFormatException e) {

            e.printStackTrace();

            String KEY = "ErrorInvalidValueFormat";
            String MESSAGE = String_helper.format(object.getBundleValue("ErrorInvalidValueFormat"), new Integer(1));

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        } catch (GcqsQuerySystemException e) {

            e.printStackTrace();

            String KEY = "ErrorWhileExecutingMethod";
            String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileExecutingMethod"), new Integer(1));

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        } catch (BusinessRuleException e) {

            e.printStackTrace();

            // Business-rule and SQL failures reuse the original description or message as both key
            // and text instead of a bundle entry.
            throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription());
        } catch (SQLException e) {

            e.printStackTrace();

            throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
        } catch (GcgcCorruptedRegisterException e) {

            e.printStackTrace();

            throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
        } catch (Throwable e) {


            // Anything not caught above, such as a CenBusinessRuleException from addRegulConsume
            // or a runtime exception from the request cast, propagates unchanged and without a
            // printed stack trace.
            throw e;
        }
        // Reached only when the whole try block succeeds, so a failed run leaves the business
        // object as it was.
        object.setBusinessObject(rs);
        log.trace("END InsertRegulConsumoOpe");
    }

    private ResultDOMImpl addRegulConsume(Request request, Connection conn, ResourceBundle errorBundle)
            throws InvalidResult,
            InvalidRequest,
            BusinessRuleException,
            SQLException,
            CenBusinessRuleException,
            MissingMandatoryFieldException,
            InvalidValueFormatException,
            GcgcCorruptedRegisterException,
            GcqsQuerySystemException {

        long numParameters = 0;


        CenCmbInsertUpdateRegulConsumoResultDOMImpl rs = new CenCmbInsertUpdateRegulConsumoResultDOMImpl();

        CenCmbInsertUpdateRegulConsumoRequestDOMImpl rq = (CenCmbInsertUpdateRegulConsumoRequestDOMImpl) request;

        ICenCmbInsertUpdateRegulConsumoRequest.Regul regul = rq.getRegul();
        ICenCmbInsertUpdateRegulConsumoRequest.ParameterList paramList = rq.getParameterList();


    	// Validation runs before any read or write, so a missing field stops the method without
    	// touching the database.
    	rq.validateMandatoryFields();
        

        CencmbConsumosRegOpe pCencmbConsumosRegOpe = new CencmbConsumosRegOpe();

        // One timestamp is shared by the record's create and update dates and by every parameter
        // row written in this call.
        java.sql.Date dat_actualTime = new java.sql.Date(new java.util.Date().getTime());
        // A non-null id means editing: read replaces the fresh object with the stored record,
        // which keeps its original create date; otherwise newId assigns a new id and the create
        // date is set here.
        if (regul.getIdConsumoRegul() != null) {
            pCencmbConsumosRegOpe = pCencmbConsumosRegOpe.read(conn, regul.getIdConsumoRegul());

        } else {
            pCencmbConsumosRegOpe.newId(conn);
            pCencmbConsumosRegOpe.setCreateDateExtended(dat_actualTime);

        }

        pCencmbConsumosRegOpe.setCantidad(regul.getCantidad());
        pCencmbConsumosRegOpe.setNCombustible(regul.getNCombustible());
        pCencmbConsumosRegOpe.setIdSecuencialElementos(regul.getCodCentral());
        // Each request date is converted to java.sql.Date through getTime, so a null date here
        // throws NullPointerException.
        pCencmbConsumosRegOpe.setFecIns(new java.sql.Date(regul.getFecIns().getTime()));
        pCencmbConsumosRegOpe.setFecRef(new java.sql.Date(regul.getFecRef().getTime()));
        pCencmbConsumosRegOpe.setFecIni(new java.sql.Date(regul.getFecIni().getTime()));
        pCencmbConsumosRegOpe.setFecFin(new java.sql.Date(regul.getFecFin().getTime()));

        pCencmbConsumosRegOpe.setUpdateDateExtended(dat_actualTime);
        // The user id is stored as text; the update program is the class's toString, which has the
        // form "class" followed by the fully qualified name.
        pCencmbConsumosRegOpe.setUpdateUser("" + rq.getUser().getId() + "");
        pCencmbConsumosRegOpe.setUpdateProgram(this.getClass().toString());

        // The same null test on the request id chooses between updating the read record and
        // inserting the new one.
        if (regul.getIdConsumoRegul() != null) {
            pCencmbConsumosRegOpe.update(conn);
        } else {
            pCencmbConsumosRegOpe.insert(conn);
        }

        // An existing regularization has its parameters replaced by the ones in the request
        if (regul.getIdConsumoRegul() != null) {
            CencmbConsumosRegParamOpe pParamOpe = null;

            // The search condition is built by concatenating the id, so id 42 gives
            // "ID_CONSUMO_REGUL =42", and every matching parameter row is deleted one by one
            // before the request's rows are inserted.
            String sqlSearch = "ID_CONSUMO_REGUL =" + regul.getIdConsumoRegul().toString();
            Vector vParameters = null;
            vParameters = CencmbConsumosRegParamOpe.search(conn, sqlSearch, "");
            for (int iParam = 0; iParam < vParameters.size(); iParam++) {
                pParamOpe = (CencmbConsumosRegParamOpe) vParameters.get(iParam);
                pParamOpe.delete(conn);
            }
        }

        // Zero parameters in the request leaves the regularization with no parameter rows,
        // including an existing one whose old rows were just deleted.
        numParameters = paramList.getParameterCount();

        for (int iParam = 0; iParam < numParameters; iParam++) {
            ICenCmbInsertUpdateRegulConsumoRequest.ParameterList.Parameter parameter = paramList.getParameter(iParam);
            CencmbConsumosRegParamOpe pCencmbConsumosRegParamOpe = new CencmbConsumosRegParamOpe();
            pCencmbConsumosRegParamOpe.newId(conn);
            // Every new parameter row points at the record's id, which is the id from newId for an
            // insert or the stored id for an update.
            pCencmbConsumosRegParamOpe.setIdConsumoRegul(pCencmbConsumosRegOpe.getIdConsumoRegul());
            pCencmbConsumosRegParamOpe.setIdTestCalidadOpe(parameter.getIdTestCalidad());
            pCencmbConsumosRegParamOpe.setValor(parameter.getValor());

            pCencmbConsumosRegParamOpe.setCreateDateExtended(dat_actualTime);
            pCencmbConsumosRegParamOpe.setUpdateDateExtended(dat_actualTime);
            pCencmbConsumosRegParamOpe.setUpdateUser("" + rq.getUser().getId() + "");
            pCencmbConsumosRegParamOpe.setUpdateProgram(this.getClass().toString());
        
            pCencmbConsumosRegParamOpe.insert(conn);
        }

       // Recalculation runs on the same uncommitted connection after all rows are written, so it
       // sees the new parameters; the commit happens only afterwards in executeBusiness.
       CenCmbRegulConsumoOpeHelper.recalculaRegularizacion(conn, request, pCencmbConsumosRegOpe.getIdConsumoRegul(), errorBundle);


        return rs;
    }
}
