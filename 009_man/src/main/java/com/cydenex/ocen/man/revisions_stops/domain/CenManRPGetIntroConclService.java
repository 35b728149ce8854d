package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementoIntroConcl;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionIntroConcl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpGetIntroConclResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpGetIntroConclRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpGetIntroConclResult;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
* Servicio que obtiene la introduccion y conclusion de un Registro de Cenman_RP_Elemento_Intro_Concl ó
* de un registro de Cenman_RP_Revision_Intro_Concl.
*
*/
public class CenManRPGetIntroConclService extends CenManStandardService
{
	
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	private static final String _INVALID_XML_FORMAT   ="InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE="CantMakeTheActionInTable";

	/**
	* Ejecuta la Lógica del caso de uso
	* @param object ExecuteObject
	* @exception com.cydenex.ocen.util.CenBusinessRuleException: En caso de error en la ejecución
	*/
	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/**
	* Ejecuta la Lógica del caso de uso
	* @param object ExecuteObject
	* @exception com.cydenex.ocen.util.CenBusinessRuleException: En caso de error en la ejecución.
	*/
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenManRpGetIntroConclRequest		REQUEST	= (ICenManRpGetIntroConclRequest) (ICenManRpGetIntroConclRequest)object.getRequest();
		try
			{
			CenManRpGetIntroConclResultDOMImpl		result=getIntroConcl(REQUEST, object);

			// The commit runs only after getIntroConcl has returned. The result is stored
			// afterwards so that getResult finds it in the business object.
			object.commit();
			object.setBusinessObject(result);
			}
		catch (InvalidResult e)
				{
					final String KEY = _INVALID_XML_FORMAT;
					final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
					Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
				}
	}

  /*
  * Recupera una Revision(Cenman_RP_Revision_Intro_Concl)
	* @param rq			El objeto con los campos recibidos del XML
	* @param conn		Connection
	* @return  			Object
	* @exception  SQLException en caso de error
	*/
	private CenmanRpRevisionIntroConcl getRevData(ICenManRpGetIntroConclRequest rq, Connection conn)
	throws SQLException, InvalidRequest
	{
		CenmanRpRevisionIntroConcl  pIntroConcl = null;
		Long ID=rq.getId();
		List           vResult     = null;

		// The filter is the column prefix plus the id, e.g. id 42 gives "ID_REVISION =42". A null
		// id throws NullPointerException here.
		vResult = CenmanRpRevisionIntroConcl.search(conn, _FIELD_ID_REVISION+ID.toString(), "");

		// Only the first matching row is used. An empty search returns null.
		if(vResult.size() > 0)
			{
				pIntroConcl = (CenmanRpRevisionIntroConcl)vResult.get(0);
			}

		return  pIntroConcl;
	}

		/*
  * Recupera los campos Introduccion o Conclusion
	* @param pRegister	CenmanRpElementoIntroConcl
	* @param conn		Connection
	* @param boo_intro	Si es verdadero devuelve el campo intro, sino el campo concl.
	* @return String	Cadena de caracteres con el campo intro o concl
	* @exception  SQLException en caso de error
	* @exception  Exception en caso de error
	*/

	private String getIntroConclFields(CenmanRpElementoIntroConcl pRegister, Connection conn, boolean boo_intro)
	throws SQLException, Exception
	{

		CampoBinarioOracle pCB= new CampoBinarioOracle();
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		String ls_return=null;
		// Writes the bytes of one binary column, INTRO or CONCL, into out, from the element row
		// whose ID_ELEMENTO equals this record's id.
		if (boo_intro)
			pCB.obtenerCampoBinario(out,conn,_TABLE_NAME_1,_FIELD_INTRO,_FIELD_ID_ELEMENTO+Long.toString(pRegister.getIdElemento()));
		else
			pCB.obtenerCampoBinario(out,conn,_TABLE_NAME_1,_FIELD_CONCL,_FIELD_ID_ELEMENTO+Long.toString(pRegister.getIdElemento()));

		// toString decodes the bytes with the platform default charset. If nothing was written,
		// the result is an empty string rather than null.
		if(out!=null)
			ls_return=out.toString();

		return ls_return;
		}


	/*
  * Recupera los campos Introduccion o Conclusion
	* @param pRegister	CenmanRpRevisionIntroConcl
	* @param conn		Connection
	* @param boo_intro	Si es verdadero devuelve el campo intro, sino el campo concl.
	* @return String	Cadena de caracteres con el campo intro o concl
	* @exception  SQLException en caso de error
	* @exception  Exception en caso de error
	*/

	private String getIntroConclFields(CenmanRpRevisionIntroConcl pRegister, Connection conn, boolean boo_intro)
	throws SQLException, Exception
	{

		CampoBinarioOracle pCB= new CampoBinarioOracle();
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		String ls_return=null;
		// Same read as the element overload, against the revision table and keyed by ID_REVISION.
		if (boo_intro)
			pCB.obtenerCampoBinario(out,conn,_TABLE_NAME_2,_FIELD_INTRO,_FIELD_ID_REVISION+Long.toString(pRegister.getIdRevision()));
		else
			pCB.obtenerCampoBinario(out,conn,_TABLE_NAME_2,_FIELD_CONCL,_FIELD_ID_REVISION+Long.toString(pRegister.getIdRevision()));

		if(out!=null)
			ls_return=out.toString();

		return ls_return;
		}


    /*
  * Recupera un registro de CENMAN_RP_ELEMENTO_INTRO_CONCL
	* @param rq		ICenManRpGetIntroConclRequest
	* @param conn		Connection
	* @return  			Object
	* @exception  SQLException en caso de error
	*/
	private CenmanRpElementoIntroConcl getElemData(ICenManRpGetIntroConclRequest rq, Connection conn)
	 throws SQLException, InvalidRequest, Exception
	{
		CenmanRpElementoIntroConcl  pIntroConcl = null;
		Long ID=rq.getId();

		List           vResult     = null;
		// Same filter form as the revision lookup, e.g. "ID_ELEMENTO =42". Only the first row is
		// used, and no match returns null.
		vResult = CenmanRpElementoIntroConcl.search(conn, _FIELD_ID_ELEMENTO+ID.toString(), "");

		if(vResult.size() > 0)
			{
				pIntroConcl = (CenmanRpElementoIntroConcl)vResult.get(0);
			}
			return  pIntroConcl;
	}



/*
  * Recupera la introduccion y conclusion de un registro de Cenman_RP_Elemento_Intro_Concl (Introduccion y Conclusion de Elemento)
  * o recupera la introducion y conclusion de un registro de Cenman_RP_Revision_Intro_Concl (Introduccion y Conclusion de Revision)
  * dependiendo del parametro TypeTable de la Request
  * @param rq			ICenManRpGetIntroConclRequest
	* @param conn		Connection
	* @return CenManRpGetIntroConclResultDOMImpl
	* @exception InvalidRequest, SQLException en caso de error
	*/
	private CenManRpGetIntroConclResultDOMImpl getData(ICenManRpGetIntroConclRequest rq, Connection conn)
	throws SQLException, InvalidRequest, InvalidResult, Exception
	{
		 CenmanRpElementoIntroConcl  pEIntroConcl = null;
		 CenmanRpRevisionIntroConcl   pRIntroConcl = null;
		 String ls_intro=null;
		 String ls_concl=null;

		// A TypeTable of exactly 1 reads the element table; any other value, including 0 or 2,
		// reads the revision table. A null TypeTable throws NullPointerException here, which
		// getIntroConcl handles in its generic Exception branch.
		if (((rq.getTypeTable()).longValue())==1)
		{
			// Set before the lookup so that the generic error message built in getIntroConcl names
			// the table this request was reading.
			_TABLE_NAME=_TABLE_NAME_1;
			pEIntroConcl=getElemData(rq,conn);
			if	(pEIntroConcl!=null)
			{
				// The INTRO column goes into ls_concl, and createResult takes ls_concl as its
				// strIntro argument, so the result's intro is the INTRO column. Renaming or
				// swapping one of these without the other exchanges intro and conclusion in the
				// result.
				ls_concl=getIntroConclFields(pEIntroConcl,conn,true);
				ls_intro=getIntroConclFields(pEIntroConcl,conn,false);
							}
			// With no matching record both strings stay null, and createResult returns a result
			// with no fields set.
			return createResult(pEIntroConcl,ls_concl,ls_intro);
		}

		else
		{
			_TABLE_NAME=_TABLE_NAME_2;
			pRIntroConcl=getRevData(rq,conn);
			if	(pRIntroConcl!=null)
			{
				ls_concl=getIntroConclFields(pRIntroConcl,conn,true);
				ls_intro=getIntroConclFields(pRIntroConcl,conn,false);
							}
			return createResult(pRIntroConcl,ls_concl,ls_intro);
		}

	}



/*
  * Recupera la introduccion y cnclusion de un registro de Cenman_RP_Elemento_Introd_Concl o de Cenman_RP_Revision_Introd_Concl
	* @param rq		ICenManRpGetIntroConclRequest
	* @param object	ExecuteObject
	* @return 		CenManRpGetIntroConclResultDOMImpl
	* @exception com.cydenex.ocen.util.CenBusinessRuleException
	* @exception  InvalidResult
	*/
	private CenManRpGetIntroConclResultDOMImpl getIntroConcl(ICenManRpGetIntroConclRequest rq, ExecuteObject object)
	throws CenBusinessRuleException, InvalidResult
	{

		Connection                pConn   	= object.getConnection();
		CenManRpGetIntroConclResultDOMImpl         rs        = null;

		// Each failure is converted with code -100, and the bundle key selects the message.
		try
			{
				rs=getData(rq, pConn);
			}
		catch (InvalidRequest e)
			{
				final String KEY = _INVALID_XML_FORMAT;
				// The message is formatted with _INPUT (0) as its argument.
				final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT) ,new Integer(_INPUT));
		    	Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
			}

		catch (GcgcCorruptedRegisterException e)
			{
				final String KEY = _CORRUPTED_REGISTER;
				final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
				Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE );
			}

		catch (Exception e)
			{
				// Receives every other failure, including SQL errors and a NullPointerException
				// from a missing request field. The message is formatted with the Insert action
				// and the current _TABLE_NAME.
				final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
				final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
															_INSERT, _TABLE_NAME);
				Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE );
			}
		   return rs;
  }




  /*
  * @param pReg      CenmanRpElementoIntroConcl: Objeto de la Table CenmanRpElementoIntroConcl
  * @param strIntro		String con el campo introduccion de un Registro de CenmanRpElementoIntroConcl
  * @param strConcl		String con el campo conclusion de un Registro de CenmanRpElementoIntroConcl
	* @return 		CenManRpGetIntroConclResultDOMImpl
	* @exception 	InvalidResult
	*/
	private static CenManRpGetIntroConclResultDOMImpl createResult(CenmanRpElementoIntroConcl pReg, String strIntro, String strConcl)
	throws InvalidResult
	{
		CenManRpGetIntroConclResultDOMImpl  result  = new CenManRpGetIntroConclResultDOMImpl();

		// A null record yields an empty result object rather than null.
		if(pReg != null)
		{
			result.setId(new Long(pReg.getIdElemento()));
			result.setIdIntroConcl(new Long(pReg.getIdElemIntroConcl()));
			result.setIntro(strIntro);
			result.setConcl(strConcl);
			result.setOptimistLock(new Long(pReg.getOptimistLock()));
			result.setTypeTable(new Long(1));
		}

		return result;
	}


  /*
  * @param pReg      CenmanRpRevisionIntroConcl: Objeto de la Table CenmanRpRevisionIntroConcl
  * @param strIntro		String con el campo introduccion de un Registro de CenmanRpRevisionIntroConcl
  * @param strConcl		String con el campo conclusion de un Registro de CenmanRpRevisionIntroConcl
	* @return 		CenManRpGetIntroConclResultDOMImpl
	* @exception 	InvalidResult
	*/
	private static CenManRpGetIntroConclResultDOMImpl createResult(CenmanRpRevisionIntroConcl pReg, String strIntro, String strConcl)
	throws InvalidResult
	{
		CenManRpGetIntroConclResultDOMImpl  result  = new CenManRpGetIntroConclResultDOMImpl();

		if(pReg != null)
		{
			// Same mapping as the element overload, using the revision id, the revision
			// intro/concl id and type table 2.
			result.setId(new Long(pReg.getIdRevision()));
			result.setIdIntroConcl(new Long(pReg.getIdRevIntroConcl()));
			result.setIntro(strIntro);
			result.setConcl(strConcl);
			result.setOptimistLock(new Long(pReg.getOptimistLock()));
			result.setTypeTable(new Long(2));
		}

		return result;
	}



		/**
	* Este método obtiene el objeto Result que retorna el servicio
	* asociado al caso de uso, el cual se encuentra en el objeto del negocio
	* @param object ExecuteObject
	* @return Result
	* @exception com.cydenex.ocen.util.CenBusinessRuleException
	*/
	  protected Result getResult(ExecuteObject object)
	  throws CenBusinessRuleException
	  {

		ICenManRpGetIntroConclResult result=(ICenManRpGetIntroConclResult)object.getBusinessObject();
		return result;
	  }

  	/**
  	 * getData reassigns this on every request according to TypeTable. The initial value only
  	 * reaches a message when the failure happens before that assignment.
  	 */
  	private static String _TABLE_NAME = "Cenman_RP_Revision_Intro_Concl";
	private static final String _TABLE_NAME_1 = "Cenman_RP_Elemento_Intro_Concl";
	private static final String _TABLE_NAME_2 = "Cenman_RP_Revision_Intro_Concl";
	private static final String _FIELD_INTRO = "INTRO";
	private static final String _FIELD_CONCL = "CONCL";
	/**
	 * Holds the operator so that appending the id forms a complete condition, e.g. "ID_ELEMENTO ="
	 * + 42.
	 */
	private static final String _FIELD_ID_ELEMENTO = "ID_ELEMENTO ="	;
	private static final String _FIELD_ID_REVISION = "ID_REVISION ="	;
  	private static final String _INSERT = "Insert";
  	private static final Date   _TODAY = new Date( new java.util.Date().getTime() );
  	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

}
