/*
 * Replaces every row of the economic segment parametrization table with the segments received in
 * the request, as a single manual JDBC transaction. executeBusiness calls executeBusinessImpl and
 * turns each checked failure into a CenBusinessRuleException. executeBusinessImpl takes a pooled
 * connection, validates the request, removes every current row through deleteAllSegments, and adds
 * each received segment through insertSegment. It then builds a result holding the id and
 * optimistic lock of each inserted row, stores it on the ExecuteObject and commits. getResult
 * later reads that stored object back. The connection is freed in a finally block once it has been
 * obtained.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParametrizacionEcoEbs;
import com.cydenex.ocen.man.maint_exec.servlets.CenManInsertParamSegmentEbsOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertParamSegmentEbsInRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertParamSegmentEbsOutResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Servicio que en función que la parametrización existente, la elimina y crea la nueva en la tabla
 * CENMAN_PARAMETRIZACION_ECO_EBS de la BD.
 */
public class CenManInsertParamSegmentEbs extends CenManStandardService
{
	/**
	 * Pool profile used both to obtain and to free the connection, so the two calls must keep the
	 * same profile and class name.
	 */
	private static final String _DB_PROFILE = "dbcenman";

    //KEYS
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Index substituted into the invalid-XML message when the request side fails; the
	 * InvalidResult branch uses the unformatted bundle text instead.
	 */
	private static final int _INPUT = 0;

	private static final int _ERROR_BUSSINES_CODE = -100;

	//Valores de actions
	private static final String _UPDATE = "Update";
	/**
	 * Action name put into the can't-make-action message for every SQLException in
	 * executeBusinessImpl, whether it came from deleting or from inserting.
	 */
	private static final String _INSERT = "Insert";
	
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	//Nombre tablas
	private static final String _TABLE_NAME_SIM ="CENMAN_PARAMETRIZACION_ECO_EBS";
	public String toString(){return ObjectAnalyzer.toString(this,false,true); }
	
	/**
	 * Ejecuta el servicio.
	 * @param object El objeto de ejecución con todos los parámetros necesarios.
	 *
	 * @throws CenBusinessRuleException Si la ejecución produce una excepción
	 */
	 protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
	  // Maps each checked failure to the invalid-XML or corrupted-register key with code -100.
	  // Every branch throws the converted exception, the missing-field branch through its helper.
	  try
	  {

	      executeBusinessImpl(object);
	 } catch (InvalidRequest e){
	   e.printStackTrace();
	   final String KEY=_INVALID_XML_FORMAT;
	   final String MESSAGE=String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	   throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
	 }
	 catch (InvalidResult e)
	{
	  e.printStackTrace();
	  final String KEY=_INVALID_XML_FORMAT;
	  final String MESSAGE=object.getBundleValue(_INVALID_XML_FORMAT);
	  throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
	}
	catch (GcgcCorruptedRegisterException e)
	{
	  e.printStackTrace();
	  final String KEY=_CORRUPTED_REGISTER;
	  final String MESSAGE=object.getBundleValue(_CORRUPTED_REGISTER);
	  throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
	}
	catch (MissingMandatoryFieldException e)
	{
	  e.printStackTrace();
	  // treatXmlFormatException always throws after calling object.rollback(), so control never
	  // continues past this catch.
	  treatXmlFormatException(e,object);
	}
    catch (InvalidValueFormatException exc)
    {
        exc.printStackTrace();
        // Only this branch also writes the exception text to the application log before converting
        // it.
        String s = exc.toString();
        Log.getInstance().error(s);
        
        final String KEY=_INVALID_XML_FORMAT;
        final String MESSAGE=String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
}

 /**
  * Borra los segmentos existentes e inserta los recibidos.
  * @param object objeto que contiene los datos a ejecutar.
  * @throws com.cydenex.ocen.util.CenBusinessRuleException
  */
  protected void executeBusinessImpl(ExecuteObject object)
	  throws InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
 			 MissingMandatoryFieldException, InvalidValueFormatException,
			 CenBusinessRuleException
  {
	Request request = object.getRequest();
	Method  method  = null;

    method = object.getRequest().getMethod();

	//obtener conexion
	Connection conn = null;
	object.getBundle();
	
	// Obtained before the try, so the finally block frees it only once the connection has actually
	// been handed out.
	conn = Pool.getInstance().getConnection(_DB_PROFILE,this.getClass().getName());

    CenmanParametrizacionEcoEbs pCenManParamEcoEbs = null;

    //Obtener datos usuario
    final String strUserId=(new Long (request.getUser().getId())).toString();
    // Recorded as the update program on each inserted row.
    final String strClassName=this.getClass().getName();

    // Auto-commit is turned off inside this block so that the deletions and insertions are
    // committed together at the end, or rolled back together on an SQLException.
    try
    {
        //transacción manual
        conn.setAutoCommit(false);

        //Objeto de entrada
        ICenManInsertParamSegmentEbsInRequest modRequest = null;
        ICenManInsertParamSegmentEbsInRequest.Parametrizacion param 
                = null;
        ICenManInsertParamSegmentEbsInRequest.Parametrizacion.Segmento segmento = null;

         //objeto de salida
        ICenManInsertParamSegmentEbsOutResult result
                = new CenManInsertParamSegmentEbsOutResultDOMImpl();
        ICenManInsertParamSegmentEbsOutResult.Parametrizacion resParam
                = new ICenManInsertParamSegmentEbsOutResult.Parametrizacion();
        ICenManInsertParamSegmentEbsOutResult.Parametrizacion.Segmento resSegmento
                = null;
        int iNumElements;
        
        //RECUPERAR PARAMETROS
        modRequest=(ICenManInsertParamSegmentEbsInRequest) request;
        // Validation runs before anything is deleted, so a request with missing fields leaves the
        // table unchanged.
        modRequest.validateMandatoryFields();
        //OBTENER LA PARAMETRIZACION
        param=modRequest.getParametrizacion();

        //Borrar todos los segmentos existentes
        deleteAllSegments(conn);
        
        //Insertar todos los elementos
        iNumElements=param.getSegmentoCount();
        
        // A request with zero segments still commits the deletions and leaves the table empty. For
        // example, with three segments where the second has a null description, two rows are
        // inserted and the result lists two entries.
        for (int i=0;i<iNumElements;i++)
        {
            segmento=param.getSegmento(i);
            pCenManParamEcoEbs=insertSegment(segmento,conn,strUserId,strClassName);
            // A null return means the segment was skipped. Skipped segments get no result entry,
            // so result positions can differ from request positions.
            if (pCenManParamEcoEbs!=null)
            {
                resSegmento=new 
                    ICenManInsertParamSegmentEbsOutResult.Parametrizacion.Segmento();
                resSegmento.setIdSegmento(new Long(pCenManParamEcoEbs.getIdSegmento()));
                resSegmento.setOptimistLock(new Long(pCenManParamEcoEbs.getOptimistLock()));
                resParam.addSegmento(resSegmento);
            }
        }
        // The result is attached to the ExecuteObject before the commit; getResult reads it from
        // there.
        result.setParametrizacion(resParam);
        // Place an instance of CenManInsertParamSegmentEbsOutResult
        //into the business object
        object.setBusinessObject(result);
        //commit transacción
        conn.commit();

    }

    catch (SQLException e)
    {
        e.printStackTrace();
        try {
            // Discards this transaction's deletions and insertions. A failure while rolling back
            // is only printed, so the caller still receives the original SQL error.
            conn.rollback();
        } catch (SQLException ex)
        {
        	ex.printStackTrace();
        }
        final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
		String MESSAGE = null;
        MESSAGE =String_helper.format(object.getBundleValue
                        (_CANT_MAKE_ACTION_IN_TABLE), _INSERT,_TABLE_NAME_SIM);
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);


    }
    finally
    {
        //freeing connection
        Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), conn);

    }

  }

  private void deleteAllSegments(Connection conn) throws SQLException, GcgcCorruptedRegisterException
  {
      CenmanParametrizacionEcoEbs pParamEcoEbs =null;
      // Every returned row is deleted one by one through its own delete call on the same
      // connection, so the deletions belong to the caller's open transaction.
      List vSegmentos= CenmanParametrizacionEcoEbs.search(conn, "", "");
      final int LTAM=vSegmentos.size();
      
      for (int i=0;i<LTAM;i++)
      {
          pParamEcoEbs=(CenmanParametrizacionEcoEbs) vSegmentos.get(i);
          pParamEcoEbs.delete(conn);
      }
  }
  
  private CenmanParametrizacionEcoEbs insertSegment(ICenManInsertParamSegmentEbsInRequest.Parametrizacion.Segmento segmento,
                                            Connection conn,String strUserId,String strClassName)
            throws SQLException,GcgcCorruptedRegisterException,InvalidRequest
  {
        CenmanParametrizacionEcoEbs pCenManParamEcoEbs = null;

        // A segment without a description creates no row, and the method returns null for it.
        if (segmento.getDesSegmento()!=null)
        {
            pCenManParamEcoEbs= new CenmanParametrizacionEcoEbs();
 
            // The identifier is assigned through the connection before the fields are set; it is
            // the id later reported in the result.
            pCenManParamEcoEbs.newId(conn);
            pCenManParamEcoEbs.setDesSegmento(segmento.getDesSegmento());
            pCenManParamEcoEbs.setVista(segmento.getVista());
            // The default value is optional and is stored as its string form only when present.
            if (segmento.getValorDefecto()!=null)
                pCenManParamEcoEbs.setValorDefecto(segmento.getValorDefecto().toString());
            // Visible is stored as true only when the received number equals 1; any other value
            // gives false.
            pCenManParamEcoEbs.setVisible(segmento.getVisible().longValue()==1);
            pCenManParamEcoEbs.setOrden(segmento.getOrden());
            // Creation and update dates are both set to the current time, as a java.sql.Date.
            pCenManParamEcoEbs.setCreateDateExtended(new Date(System.currentTimeMillis()));
            pCenManParamEcoEbs.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pCenManParamEcoEbs.setCreateUser(strUserId);
            pCenManParamEcoEbs.setUpdateUser(strUserId);
            pCenManParamEcoEbs.setUpdateProgram(strClassName);
            // A new row starts with optimistic lock 1, which is the value returned to the caller
            // for later updates.
            pCenManParamEcoEbs.setOptimistLock(1L);
            pCenManParamEcoEbs.insert(conn);
        }
 
        return pCenManParamEcoEbs;
  }
  
  protected Result getResult(ExecuteObject object)
  {

	// Returns the object stored by executeBusinessImpl through setBusinessObject, cast to the
	// result interface.
	ICenManInsertParamSegmentEbsOutResult result = (ICenManInsertParamSegmentEbsOutResult)object.getBusinessObject();
    return result;

  }

  /**
   * Used by the missing-field branch. It rolls back through the ExecuteObject rather than the JDBC
   * connection, then throws the converted invalid-XML exception with code -100.
   */
  private static void treatXmlFormatException(Exception e,ExecuteObject object)
      throws CenBusinessRuleException
  {
	  final String KEY_ERR=_INVALID_XML_FORMAT;
	  final String MESSAGE=object.getBundleValue(_INVALID_XML_FORMAT);
	  //hacer un rollback de la transacción
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY_ERR,MESSAGE);
  }
}
