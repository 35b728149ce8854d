/*
 * Deletes general price tables and their category rows in one database transaction, driven by a
 * list of id and optimistic-lock pairs in the request. executeBusiness calls executeBusinessImpl,
 * which turns auto-commit off and calls deleteCuadro. deleteCuadro removes each table's category
 * rows and then the table row, collects the id and lock of each deleted table into one result,
 * commits once, and stores the result as the business object that getResult returns. Every
 * exception executeBusinessImpl declares causes a rollback in executeBusiness. A
 * CenBusinessRuleException is rethrown as is; each other exception is converted into one with code
 * -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenerico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenericoCat;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableGenResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableGenDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableGenResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase principal para la supresión de cuadros de precios de tipo general.
 */
public class CenManPricesTableDeleteGenService extends CenManStandardService {

  private static final String DB_PROFILE = "dbcenman";


  private static final String _CORRUPTED_REGISTER= "CorruptedRegister";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  private static final int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;

  private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
  private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

  /**
   * @see CenManStandardService#executeBusiness(ExecuteObject)
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // A CenBusinessRuleException from the work is rethrown unchanged after the rollback; the
        // other catches map each failure kind to a bundle key, e.g. a database error becomes the
        // ErrorWhileOperatingDatabase text.
        try {
            executeBusinessImpl( object );
        } catch( CenBusinessRuleException cexc ) {
            rollback(object);
            throw cexc;
        } catch (InvalidRequest e) {
            rollback(object);
            e.printStackTrace();
            String KEY = _INVALID_XML_FORMAT;
            // For bad request input the bundle text is formatted with _INPUT, 0, as its argument;
            // the InvalidResult branch below uses the bundle text as it stands.
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                        _INVALID_XML_FORMAT, MESSAGE);

        } catch (InvalidResult e) {
            rollback(object);
            e.printStackTrace();
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                        _INVALID_XML_FORMAT, MESSAGE);

        } catch (GcgcCorruptedRegisterException e) {
            rollback(object);
            e.printStackTrace();
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                        _CORRUPTED_REGISTER, MESSAGE);

        } catch (MissingMandatoryFieldException e) {
            rollback(object);
            e.printStackTrace();
            // treatXmlFormatException always throws, so this branch never falls through to a
            // normal return.
            treatXmlFormatException(e, object);

        } catch (InvalidValueFormatException exc) {
            rollback(object);
            exc.printStackTrace();
            Log.getInstance().error(exc.toString());
            String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper
					.format(
						object.getBundleValue(_INVALID_XML_FORMAT),
						new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE,
                                                        _INVALID_XML_FORMAT, MESSAGE);
        } catch (SQLException exc){
            rollback(object);
            // The bundle text is passed as both string arguments, and the SQLException itself is
            // not passed on to the new exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL),
                                               object.getBundleValue(_ERROR_SQL));
        } catch (GcqsQuerySystemException exc){
            rollback(object);
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS),
                                               object.getBundleValue(_ERROR_CALLING_QS));
        }
  }

    public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException
    {
        CenManPricesTableGenResultDOMImpl result = new CenManPricesTableGenResultDOMImpl();
        // Turning auto-commit off makes all the deletes in deleteCuadro one transaction, which is
        // settled either by its single commit or by the rollbacks.
        object.getConnection().setAutoCommit(false);
                result = deleteCuadro(object);
        return result;
    }

  /**
   * Borrado de cuadro de precios.
   *
   * @param  object         Objeto ExecuteObject con el request y conexión
   *
   * @return CenManPricesTableGenResultDOMImpl Resultados.
   *
   * @throws SQLException           Error en la SQL
   */
  public CenManPricesTableGenResultDOMImpl deleteCuadro(
      ExecuteObject object)
      throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException {

    ICenManPricesTableGenResult.CenManPricesTableGen rCenManPricesTableGen = null;
    ICenManPricesTableGenDeleteRequest insertRequest = null;
    CenManPricesTableGenResultDOMImpl result = new CenManPricesTableGenResultDOMImpl();
    insertRequest = ( ICenManPricesTableGenDeleteRequest ) object.getRequest();

    // Mandatory fields are checked before any row is touched; a missing one raises
    // MissingMandatoryFieldException, which executeBusiness reports as an invalid XML format.
    insertRequest.validateMandatoryFields();

    ResourceBundle resourceBundle = null;
    resourceBundle = object.getBundle();
    CenmanCpGenerico            pCenmanCpGenerico = null;
	CenmanCpGenericoCat         pCenmanCpGenericoCat = null;
	Long                        loIdCuadro=null;
    Long                        loOptimistLock=null;
	Vector                      listOfCategories=null;
	ICenManPricesTableGenDeleteRequest.CenManPricesTableGen cenmanPricesTableGen=null;

    try{
		object.getConnection().setAutoCommit(false);

		// Entries are handled in request order; with zero entries nothing is deleted, the commit
		// has nothing to write and setBusinessObject is never called.
		int nElementSize = insertRequest.getCenManPricesTableGenCount();
                for (int nCount=0;nCount<nElementSize;nCount++)
		  {
			cenmanPricesTableGen = insertRequest.getCenManPricesTableGen(nCount);
			loIdCuadro = cenmanPricesTableGen.getIdCuadroGen();
			loOptimistLock = cenmanPricesTableGen.getOptimistLock();

			// The table's category rows are found with a filter built by concatenating the id,
			// e.g. id 42 gives "id_cuadro_gen=42". They are deleted before the table row is read.
			listOfCategories=CenmanCpGenericoCat.search(object.getConnection(),
	    	"id_cuadro_gen="+loIdCuadro.longValue(),"");
			for(int j=0;j<listOfCategories.size();j++)
			{
				pCenmanCpGenericoCat = (CenmanCpGenericoCat)listOfCategories.elementAt(j);
		    	pCenmanCpGenericoCat.delete( object.getConnection() );
			}

			pCenmanCpGenerico=CenmanCpGenerico.read(object.getConnection(), loIdCuadro);
			// The table row is checked only after its category rows were deleted; the exception
			// thrown here skips the commit, so the finally rollback undoes those deletes and those
			// of every earlier entry in this request.
			if (null == pCenmanCpGenerico)
			{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
						.getBundleValue("CantFindEntity"),
		        object.getBundleValue("CantFindEntity"));
			}
			// The lock value sent in the request replaces the one just read, so the delete works
			// with the version the caller holds.
			pCenmanCpGenerico.setOptimistLock(loOptimistLock);
			pCenmanCpGenerico.delete(object.getConnection());
			rCenManPricesTableGen = new ICenManPricesTableGenResult.CenManPricesTableGen();
			rCenManPricesTableGen.setIdCuadroGen(new Long(pCenmanCpGenerico.getIdCuadroGen()));
			rCenManPricesTableGen.setOptimistLock(new Long(pCenmanCpGenerico.getOptimistLock()));
			result.addCenManPricesTableGen(rCenManPricesTableGen);
			// The same result object is stored on every pass, so after the loop it holds all the
			// entries that getResult will return.
			object.setBusinessObject( result );
		  }
		// One commit after the loop makes the request all-or-nothing: any failure before it leaves
		// every entry undeleted.
		object.getConnection().commit();

    }catch (SQLException sqle){
      // The SQLException is logged, rolled back and rethrown; executeBusiness then rolls back
      // again and reports it as ErrorWhileOperatingDatabase.
      Log.getInstance().error(sqle.toString());
      object.getConnection().rollback();
      throw sqle;
  }
    finally{
    	// Runs on every exit; after a successful commit there is no pending work, so it only has
    	// effect when an exception left deletes uncommitted.
    	object.getConnection().rollback();
    }

    return result;
    }


  /**
   * @see CenManStandardService#getResult(ExecuteObject)
   */
  protected Result getResult(ExecuteObject object) {
      // Relies on deleteCuadro having stored a CenManPricesTableGenResultDOMImpl as the business
      // object.
      ICenManPricesTableGenResult result = (ICenManPricesTableGenResult) object.getBusinessObject();
      return result;
  }

  /**
   * A la XML recibida le falta algún campo obligatorio
   *
   * @param  e                     Excepción original
   *
   * @throws CenBusinessRuleException  Excepción de negocio
   */
  private static void treatXmlFormatException( Exception e, ExecuteObject object )
      throws CenBusinessRuleException
  {
        String KEY_ERR = _INVALID_XML_FORMAT;
        String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

        // Rolls back through ExecuteObject's own rollback and then always throws, never returning
        // normally.
        object.rollback();

        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                    _INVALID_XML_FORMAT, MESSAGE);
  }

  /**
   * error en base de datos, ejecutamos rollback
   * @throws CenBusinessRuleException
   */
  private static void rollback(ExecuteObject object) throws CenBusinessRuleException{
    try{
        // If the rollback itself fails, the resulting CenBusinessRuleException replaces whatever
        // exception executeBusiness was handling, because that handler's own throw is never
        // reached.
        object.getConnection().rollback();
    }catch(SQLException e){
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL),
                object.getBundleValue(_ERROR_SQL));
    }

  }

}
