package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExportFileValidEquivalenceCodeRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExportFileValidEquivalenceCodeResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiExportFileValidEquivalenceCodeRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiExportFileValidEquivalenceCodeResult;
import com.cydenex.ocen.bdi.persistence.CenbdtExportConfigNode;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Clase de lógica de negocio para el servicio <code>CenBdiExportFileValidEquivalenceCode</code>. 
 */
public class CenBdiExportFileValidEquivalenceCode extends CenBdiStandardService
{
	/** Expresion REGEX para validar el CodEquiv. */
	private final static String _EXP_REG_CODE_EQ = "(^\\w{3}\\.\\d{2}\\.([\\w\\d\\W\\D]+)\\.\\d{1}(\\.[LM]{1})?)" ;
	/** Constante del estado correcto. */
	private final static String _OK = "1" ;
	/** Constante del estado incorrecto. */
	private final static String _NOK = "0" ;
	/** Constante del separador utilizado entre campos. */
	private final static String _SEP_POINT = "." ;
	private final static String _FIONA = "1";
	
	private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";

	
	/**
	 * Valor del identificador del parámetro de entrada en el 
	 * fichero de errores.
	 */
	private static final int _INPUT = 0 ;

	/**
	 * Clave del error de formato XML.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat" ;

	/**
	 * Código de error de negocio.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	@Override
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
	{	
		return (Result)object.getBusinessObject() ;	
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
		
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		CenBdiExportFileValidEquivalenceCodeResultDOMImpl rs = null;
		ICenBdiExportFileValidEquivalenceCodeResult.Global rsGlobal = null;

		try
		{

			rs = new CenBdiExportFileValidEquivalenceCodeResultDOMImpl();
			rsGlobal = new ICenBdiExportFileValidEquivalenceCodeResult.Global();
			
			checkCodeEquiv(object, object.getRequest(), rsGlobal);				

			rs.setGlobal(rsGlobal);
			
			object.setBusinessObject(rs);
			
			object.commit();
		}
		catch (InvalidResult ex1)
		{
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML ;
			String message = object.getBundleValue( key ) ;
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message );
		}
	}

	/**
	 * Método por el cual obtenemos del request el elemento a validar y, si la
	 * exportación es a Fiona, llamamos al método que valida los códigos equivalentes.
	 * 
	 * 
	 * @param object
	 * @param request
	 * @param global
	 * @throws CenBusinessRuleException
	 */
	private void checkCodeEquiv(ExecuteObject object, Request request, ICenBdiExportFileValidEquivalenceCodeResult.Global global ) throws CenBusinessRuleException
	{		
		CenBdiExportFileValidEquivalenceCodeRequestDOMImpl rq = (CenBdiExportFileValidEquivalenceCodeRequestDOMImpl) request;
		ICenBdiExportFileValidEquivalenceCodeRequest objData = null;
		ICenBdiExportFileValidEquivalenceCodeRequest.ItemValid itemValid = null;

		try
		{	
			objData = rq;
			
			itemValid = objData.getItemValid();
					
			// Only export id "1" is validated. For any other id the result has no measurements and
			// no export id set.
			if ( itemValid.getIdExport().equals( _FIONA ) )
			{
				validCodEquivFiona(itemValid, global, object.getConnection());					
			}
		}
		catch (InvalidRequest ex1)
		{
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML ;
			// Obtenemos un dato concreto del fichero properties. (Mensaje de error)
			String message = String_helper.format( object.getBundleValue( key ), new Integer( _INPUT ) ) ;					
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message ) ;
		}
		catch (InvalidResult ex1)
		{
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML ;
			String message = String_helper.format( object.getBundleValue( key ), new Integer( _INPUT ) ) ;								
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message );
		}
		catch ( SQLException ex1 )
		{
			// Database errors carry the driver message and input index 0, under the database error
			// key with code -100.
			String message = String_helper.format( object.getBundleValue( _KEY_DATABASE_ERROR ),
					ex1.getMessage(), new Integer( _INPUT ) ) ;
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message ) ;
		}
	}
	
	/**
	 * Realizamos la comprobación de código equivalente válido
	 * de las medidas de una exportación a Fiona.
	 * 
	 * @param itemValid
	 * @param global
	 * @param conn
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest 
	 * @throws InvalidResult 
	 */
	private static void validCodEquivFiona(ICenBdiExportFileValidEquivalenceCodeRequest.ItemValid itemValid,			
			ICenBdiExportFileValidEquivalenceCodeResult.Global global, Connection conn)
				throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult
	{			
		ICenBdiExportFileValidEquivalenceCodeRequest.ItemValid.MeasurementsList rqMeasurements = null;
		ICenBdiExportFileValidEquivalenceCodeResult.Global.Measurements rsMeasurements = null;
		
		CenbdtExportConfigNode central = null;
		
		// The map is created per call, so the cache never outlives one request.
		HashMap<String,String> mOkCodEquiv = new HashMap();
		
		central = searchCentral(conn, itemValid.getIdCentral());
		
		for(int i=0; i < itemValid.getMeasurementsListCount(); i++)
		{
			rqMeasurements = itemValid.getMeasurementsList(i);						
			rsMeasurements = new ICenBdiExportFileValidEquivalenceCodeResult.Global.Measurements();
			
			/* Asignamos los datos del request al Set <Measurements> del result */
			rsMeasurements.setIdReg(rqMeasurements.getIdReg());
			rsMeasurements.setCodMed(rqMeasurements.getCodMed());
			rsMeasurements.setDesMed(rqMeasurements.getDesMed());
			rsMeasurements.setDate(rqMeasurements.getDate());
			rsMeasurements.setValor(rqMeasurements.getValor());							
			rsMeasurements.setCodEquiv(rqMeasurements.getCodEquiv());
			// Every measurement starts as invalid (0). It becomes 1 only when the central was
			// found, the code is present and the code passes validParamFiona. If no central
			// matches, every measurement is returned as 0.
			rsMeasurements.setValid(new Long("0"));							
			
			if (central != null  &&  rqMeasurements.getCodEquiv() != null)
			{
				if (validParamFiona(mOkCodEquiv, rqMeasurements.getCodEquiv(), central.getIdentifierDam()))
				{
					// The map caches codes already accepted during this call, so a repeated code
					// is accepted without being checked again. Only valid codes are added. The
					// stored value is the CodMed of the first measurement with that code and is
					// not read here.
					if( !mOkCodEquiv.containsKey(rqMeasurements.getCodEquiv()))
						mOkCodEquiv.put(rqMeasurements.getCodEquiv(),rqMeasurements.getCodMed().toString());
					
					rsMeasurements.setValid(new Long("1"));
				}
			}
			global.addMeasurements(rsMeasurements);
		}			
		global.setIdExport(_FIONA);
	}


	private static boolean validParamFiona(HashMap<String,String> mOkCodEquiv, String codEquivParam, String damPers)
	{		
		boolean bOkCodEquiv = true;
		String sParam = null;
		
		/* Si no tenemos ya un codigo equivalente valido en nuestro mapa lo chequeamos. */
		if( !mOkCodEquiv.containsKey(codEquivParam))
		{	
			String[] sCodEquiv = null;
			// Pattern.quote is needed because a bare "." passed to split is a regex that matches
			// any character. ABC.01.XYZ.2 yields four fields and ABC.01.XYZ.2.L yields five.
			String[] sBckCodEquiv = codEquivParam.split(Pattern.quote(_SEP_POINT));
			
			// Preparamos el código equivalente con un cheque mediante una expresión regular.

			if(!codEquivParam.matches(_EXP_REG_CODE_EQ))
			{
				bOkCodEquiv = false;
			}
			else if( sBckCodEquiv.length == 4 )
			{
				// A four-field code is widened to five fields, leaving index 4 null so the
				// optional letter check treats it as absent.
				sCodEquiv = new String[5];
				
				System.arraycopy(sBckCodEquiv, 0, sCodEquiv, 0, sBckCodEquiv.length);
			}
			else if( sBckCodEquiv.length == 5 )
			{
				sCodEquiv = sBckCodEquiv;
			}
			else if( sBckCodEquiv.length < 4  ||  sBckCodEquiv.length > 5 )
			{
				bOkCodEquiv = false;
			}
			
			/* Si llegamos a este punto sigue siendo valida la equivalencia, entramos a validarl. */
			for(int j = 0; bOkCodEquiv  &&  j < sCodEquiv.length; j ++)
			{
				sParam = sCodEquiv[j];

				switch(j)
				{
					case 0:

						// The first field must equal the dam identifier of the central being
						// exported.
						if( !sParam.equals(damPers) )
						{
							bOkCodEquiv = false;
						}
						break;
					case 1:
						
						if( sParam.length() != 2)
						{
							bOkCodEquiv = false;
						}
						break;
					case 2:
						
						// The regex requires at least one character in the middle field; this caps
						// it at 9.
						if (sParam.length() > 9)
						{
							bOkCodEquiv = false;
						}
						break;
					case 3:
						
						if( !("1").equals(sParam)  &&  !("2").equals(sParam)  &&  !("3").equals(sParam) )
						{
							bOkCodEquiv = false;
						}
						break;
					case 4:
						
						// The fifth field may be L, M, empty, or null when it comes from a
						// four-field code.
						if ( sParam != null  &&  !("L").equals(sParam)  &&  !("M").equals(sParam)
								&&  !("").equals(sParam) )
						{
							bOkCodEquiv = false;
						}
						break;
					default: 
						break;
				}
			}
		}
		return bOkCodEquiv;
	}
	
	/**
	 * Metodo para buscar la central persistente.
	 * 
	 * @param conn
	 * @param idCentral
	 * @return
	 * @throws SQLException
	 */
	private static CenbdtExportConfigNode searchCentral(Connection conn, long idCentral) throws SQLException
	{
		List lstElementos = null ;
		CenbdtExportConfigNode central = null ;
		
		// Buscar la central
		lstElementos = CenbdtExportConfigNode.search( conn, "ID_NODE = " + idCentral, null) ;
		
		if (!lstElementos.isEmpty())
		{
			central = CenbdtExportConfigNode.class.cast( lstElementos.get(0)) ;						
		}
		
		return central;
	}	
}
