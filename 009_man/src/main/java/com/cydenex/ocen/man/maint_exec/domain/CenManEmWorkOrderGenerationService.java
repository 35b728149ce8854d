/*
 * Answers a maintenance-action request by validating it and opening a pooled connection with
 * auto-commit off. It returns a result whose process result is the maintenance action id taken
 * from the request. The connection is rolled back and handed back to the pool on every exit that
 * follows its checkout. main runs the service from the command line: it parses a local XML file
 * into a request and passes it to the inherited execute method.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmInactivationRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmInactivationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAmInactivationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAmInactivationResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/** Servicio utilizado para generar una orden de trabajo <br>
 */
public class CenManEmWorkOrderGenerationService extends CenManTraceService {
    /**
     * Pool profile name, passed both when the connection is taken and when it is freed.
     */
    private static final String DB_PROFILE = "dbcenman";

    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException,
        InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
        MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {

        Connection conn = null;
        ICenManEmAmInactivationResult rCenManEmAmInactivation = null;
        ICenManEmAmInactivationRequest idAMRequest = null;
        CenManEmAmInactivationResultDOMImpl result = new CenManEmAmInactivationResultDOMImpl();
        // The cast assumes an inactivation request, so any other Request type fails here with
        // ClassCastException before validation runs or a connection is taken.
        idAMRequest = (ICenManEmAmInactivationRequest) request;

        // Validation runs before the connection is taken, so a request missing mandatory fields
        // throws without touching the pool.
        idAMRequest.validateMandatoryFields();

        ICenManEmAmInactivationRequest.CenManEmInactivation cenmanEmInactivation = null;
        ICenManEmAmInactivationResult.Resultado rResultado = new ICenManEmAmInactivationResult.Resultado();

        ResourceBundle resourceBundle = null;
        resourceBundle = java.util.ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new java.util.Locale(request.getLanguage().getLanguageCode(),
                                 request.getCountry().getCountryCode()));

        // The connection is taken outside the try, so if getConnection throws, the finally block
        // never runs with a null connection.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            // Auto-commit is off and no commit is issued, so anything done on this connection is
            // discarded by the rollback in the finally block.
            conn.setAutoCommit(false);
            ICenManEmAmInactivationRequest.CenManEmInactivation cenmanEmInactivationRequest = null;
            cenmanEmInactivationRequest = idAMRequest.getCenManEmInactivation();
            
            Long loIdAccionMantenimiento=cenmanEmInactivationRequest.getIdAccionMantenimiento();
            cenmanEmInactivationRequest.getFecEjecucion();
            
            // The process result just echoes the request's maintenance action id, so a request
            // carrying id 42 returns 42.
            rResultado.setProcessResult(loIdAccionMantenimiento);
            result.setResultado(rResultado);
            return result;
        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally {
            // This rollback also runs on success, so the connection goes back to the pool with
            // nothing pending; after a SQLException it is the second rollback.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }

    }

    /**
     * Reads a request XML file, prints it, and runs it through execute, printing the result.
     */
    public static void main(String[] args) throws Exception
    {
      String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/OTs_generadas.xml";
      StringBuffer SB_fichero = new StringBuffer();
      String linea = "";
      
      try
      {
        FileInputStream fichero = new FileInputStream(Str_ficheroIN);
        BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
        
        // readLine strips line terminators and the loop does not add them back, so lines "a" and
        // "b" are joined as "ab".
        while (linea != null)
        {
          linea = in.readLine();
          // Esto es debido a que el último readLine sería null
          if (linea != null)
            SB_fichero.append(linea);
        }          
        String Str_xml = SB_fichero.toString();
        System.out.println(Str_xml);
    
        org.w3c.dom.Document document = DOMHelper.stringToDOM(Str_xml);
        CenManEmAmInactivationRequestDOMImpl request_=  new CenManEmAmInactivationRequestDOMImpl(document);
        CenManEmWorkOrderGenerationService dominio_ = new CenManEmWorkOrderGenerationService();
        Result result_ = null;
        
        result_ = dominio_.execute(request_);
        
        System.out.println(""+result_);
      }
      catch (FileNotFoundException e) { System.out.println("El fichero especificado no existe"); }
      catch(IOException e){ System.out.println("Error leyendo el fichero"); }
    }

}
