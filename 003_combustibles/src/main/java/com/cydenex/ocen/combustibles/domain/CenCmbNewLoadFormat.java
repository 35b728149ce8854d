/*
 * Creates a load format and the ordered list of concepts that make it up, in one database
 * transaction. execute builds a message bundle for the request's language and country, hands the
 * request to newLoadFormat and stamps the request's method on the result. newLoadFormat validates
 * the request, inserts the format header, then inserts one concept row per list entry linked to
 * the header's id, and commits. Any exception after the connection is taken rolls back and is
 * rethrown. The connection goes back to the pool in every case, and the result carries the new
 * format id.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.persistence.CencmbFormatos;
import com.cydenex.ocen.combustibles.servlets.INewLoadFormatRequest;
import com.cydenex.ocen.combustibles.servlets.NewLoadFormatRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.NewLoadFormatResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbNewLoadFormat implements Service{

    public CenCmbNewLoadFormat(){}
    
    /**
     * The ResultDOMImpl created first is always replaced by the object that newLoadFormat returns.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
        
        Result rs = null;

        rs = new ResultDOMImpl();
        
        request.getLanguage();
        request.getCountry();
        Method method = request.getMethod();
        String methodName = null;
        // The locale is built from the request's language code and country code, and getBundle
        // applies the standard fallback lookup. A key missing from every candidate bundle makes
        // getString throw MissingResourceException.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        		methodName = method.getMethodName();
        
            rs = newLoadFormat(request, resourceBundle);
            rs.setMethod(method);
        return rs;
    }

    /**
     * Funcion newLoadFormat
     * <P>
     * Da de alta un formato de carga y los conceptos que lo forman
     *</P>
     *
	@return ResultDOMImpl con el identificador del formato creado
	@param request peticion con el formato y la lista de conceptos
	@param bundle ResourceBundle con los mensajes de error
     * @throws BusinessRuleException 
	@exception Exception
     */

    private ResultDOMImpl newLoadFormat(Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

        Log miLog = Log.getInstance();
        miLog.trace("Entro en el metodo de newLoadFormat.");
        
        INewLoadFormatRequest.LoadFormat lfObjeto = null;
        INewLoadFormatRequest.LoadFormatList lflLista = null;

        long idConcepto = 0;
        long idFormato = 0;
        long orden = 0;
        long nUsuario = 0;

        CencmbConcepFormato cmbRegistro = new CencmbConcepFormato();
        CencmbFormatos cfRegistro = new CencmbFormatos();
        String strNomFormato = new String();
        String codPeriodicidad = new String();
        // One timestamp is taken from the current time and written as FecHorAct on the header and
        // on every concept row, so all rows of one call carry the same value.
        Date f = new Date((new java.util.Date()).getTime());
        Pool dbPool = null;
        Connection conn = null;

        NewLoadFormatResultDOMImpl rs = new NewLoadFormatResultDOMImpl();
        // The request must really be a NewLoadFormatRequestDOMImpl; any other type fails with
        // ClassCastException before validation or database work.
        NewLoadFormatRequestDOMImpl rq = (NewLoadFormatRequestDOMImpl) request ;
        
        lfObjeto = rq.getLoadFormat();
        lflLista = rq.getLoadFormatList();
        
        // The user id is used as NUsuario on every inserted row and to look up the user's company.
        nUsuario = rq.getUser().getId();

        // Campos obligatorios
        try {
        	// Validation runs before a connection is taken, so a failure here has nothing to roll
        	// back. Both exception types become a BusinessRuleException with code 1 and a
        	// localized message.
        	rq.validateMandatoryFields();
        	
        }catch (MissingMandatoryFieldException e) {
            miLog.error("CAPTURADO: " + e.toString() + " " + bundle.getString("ErrorMissingMandatoryField"));
            throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorMissingMandatoryField"), 1L);
        } catch (InvalidValueFormatException e) {
        	miLog.error("CAPTURADO: " + e.toString() + " " + bundle.getString("ErrorInvalidValueFormat"));
            throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorInvalidValueFormat"), 1L);
        }
        
        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // With auto-commit off, the header and all concept rows become permanent together at
            // the commit, or not at all.
            conn.setAutoCommit(false);    

            // Recuperamos los datos del objeto     
            strNomFormato = lfObjeto.getNomFormato();
            codPeriodicidad = lfObjeto.getCodPeriodicidad();
            
            int intLoadFormatContador = lflLista.getLoadFormatDataCount();

            // An empty concept list is rejected. Because this throw is inside the try, it goes
            // through the rollback path like any other failure.
            if(intLoadFormatContador == 0){
            	throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorEmptyList"), 1L);
            }
                
            cfRegistro.newId(conn);
            // The company comes from the user's info for module "CMB", and its code is parsed as a
            // number. A non-numeric code throws NumberFormatException and takes the rollback path.
            CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(nUsuario, "CMB");
            long lIdcompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa());
            // Rellenamos en "cfRegistro" los datos del formato
            cfRegistro.setNEmpresa(lIdcompany);
            cfRegistro.setNomFormato(strNomFormato);
            cfRegistro.setCodPeriodicidad(codPeriodicidad);
            cfRegistro.setNUsuario(nUsuario);
            cfRegistro.setFecHorAct(f);
            // New rows start with optimistic lock value 1.
            cfRegistro.setOptimistLock(1);

            // Capturamos el numero de la sequencia
            idFormato = cfRegistro.getNFormato();
            
            // Insertamos el formato con el codigo generado
            boolean booResultado1 = cfRegistro.insert(conn);

            // A false return from insert is treated as a failure, so the whole transaction is
            // rolled back.
            if(!booResultado1){
                throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorInsertingRegister"), 1L);
            }
            
            // One concept row is inserted per list entry, in index order. Orden is stored as sent
            // and is not derived from i. For example, three entries give one header insert plus
            // three concept inserts, all with the same idFormato.
            for(int i = 0; i < intLoadFormatContador; i++) {
                
                INewLoadFormatRequest.LoadFormatList.LoadFormatData lfdLista = lflLista.getLoadFormatData(i);
                
                idConcepto = lfdLista.getIdConcepto();                
                orden = lfdLista.getOrden();
                
                // The same cmbRegistro object is reused on every pass. newId is called before the
                // six setters, and those six fields are overwritten each time, so each entry's
                // values replace the previous ones.
                cmbRegistro.newId(conn);

                cmbRegistro.setNFormato(idFormato);
                cmbRegistro.setNConcepto(idConcepto);
                cmbRegistro.setOrden(orden);
                cmbRegistro.setNUsuario(nUsuario);
                cmbRegistro.setFecHorAct(f);
                cmbRegistro.setOptimistLock(1);
                
                boolean booResultado2 = cmbRegistro.insert(conn);

                if(!booResultado2){
                    throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorInsertingRegister"), 1L);
                }

            }
            
            // The commit is reached only after the header and every concept insert have succeeded.
            conn.commit();
            
        } catch (Exception e) {
        	miLog.error(e.toString());
        	// A rollback failure is only printed, so the exception that propagates is the original
        	// one, not the rollback error.
        	try {
                conn.rollback();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
            throw e;
        }
        finally {
            // The connection is returned under the same pool name and owner used when it was
            // taken, on success and on failure alike.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }

        // This line is reached only after a successful commit, so idFormato holds the id captured
        // from the inserted header.
        rs.setIdFormato(new Long(idFormato));
        
        try {
			// The rows are already committed here, so a validation failure of the result raises an
			// error but does not undo the inserts.
			rs.validateMandatoryFields();	
        }catch (MissingMandatoryFieldException e) {
            miLog.error("CAPTURADO: " + e.toString() + " " + bundle.getString("ErrorMissingMandatoryField"));
            throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorMissingMandatoryField"), 1L);
        } catch (InvalidValueFormatException e) {
        	miLog.error("CAPTURADO: " + e.toString() + " " + bundle.getString("ErrorInvalidValueFormat"));
            throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorInvalidValueFormat"), 1L);
        }
        return rs;        
    }// end of newLoadFormat
}
