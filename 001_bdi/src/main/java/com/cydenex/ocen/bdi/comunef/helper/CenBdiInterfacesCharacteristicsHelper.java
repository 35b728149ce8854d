package com.cydenex.ocen.bdi.comunef.helper;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiInterfSadaData;
import com.cydenex.ocen.bdi.comunef.servlets.CenBdiResulCaracTecnicasResultDOMImpl;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiCaracTecnicasRequest;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiResulCaracTecnicasResult;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.bdi.persistence.CenbdtValoresEnumerados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <b>Purpose:</b> 
 * <br>
 * This class contains a set of functions that implement the technical and specific 
 * characteristics query of an inventory.
 * <br>
 * This class does queries to BDI database to fill characteristics and builds the
 * results through the DOM result interfaces.
 * 	
 * <br><b>Functions:</b>
 * <li>getTechnicalCharact       :query technical characteristics of the inventory
 * <li>getSpecificCharact        :query specific characteristics of the ficha
 */
public class CenBdiInterfacesCharacteristicsHelper 
{

	/**The key to database error message into the bundle. */
	private final static String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	
	/**The key to a missing mandatory data error message into the bundle. */
	private final static String _MISSING_MANDATORY_FIELD = "BDIPGA_MissingMandatoryField";

	/**The key to an unexpected error message into the bundle. */
	private final static String _UNEXPECTED_ERROR = "BDIPGA_UnexpectedError";

	/**The key to a not found inventory error message into the bundle. */
	private final static String _INV_NOT_EXIST = "BDIPGA_InvNotExist";

	/**The key to a not found characteristic error message into the bundle. */
	private final static String _CHAR_NOT_EXIST = "BDIPGA_CharNotExist";

	/**The key to a yes char value message into the bundle. */
	private final static String _BOO_YES = "BDIPGA_BOO_YES";

	/**The key to a no char value message into the bundle. */
	private final static String _BOO_NO = "BDIPGA_BOO_NO";

	/**The key to the XML format for Request error message into the bundle. */
	private final static String _INVALID_REQUEST = "InvalidRequestXMLFormat";

	/**The key to the XML format for Result error message into the bundle. */
	private final static String _INVALID_RESULT_ = "InvalidResultXMLFormat";

	/**
	 * The key to the standard view properties.
	 */
	private final static String _VISTAS = "CENBDT_V_VISTAS_BDI";
	
	/**
	 * Constructor.
	 */
	public CenBdiInterfacesCharacteristicsHelper() 
	{
	    // No state is kept, so both query methods are static and callers need no instance.
	    super();
    }
	
	/**
	 * Queries technical characteristics of an inventory.
	 * 
	 * @param conn  				    A connection to database.
	 * @param errorBundle	     		Error bundle to show error messages.
	 * @param	 objData  			    Request object.
	 * @return								DOM format of the results.
	 * @exception CenBusinessRuleException  If any problem occurs.
	 */
	public static String getTechnicalCharact(Connection conn,
										 CenBdiResourceBundle errorBundle,
										 ICenBdiCaracTecnicasRequest objData) throws CenBusinessRuleException 
    {
		
		String res = "";
		
		try
		{
			//Header data objet
			CenRqHeaderData header = new CenRqHeaderData();
			// The header carries the connection and bundle to CenBdiInterfSadaData.getsViewValues
			// when a stored code is translated through a view.
			header.setConn(conn);
			header.setErrBundle(errorBundle);

			//Result object
			ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
			ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas caracteristicas = new ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas();

			//Error object
			ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();
			// This error object is only reported when the whole request fails. Each petition below
			// gets its own fresh Error, so no two addError calls share one object.
			ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();

			String codElemento = objData.getCodElemento().trim();
			if(codElemento==null)
			{
				//Code missing
				error.setCodError(_MISSING_MANDATORY_FIELD);
				error.setDesError(errorBundle.getString(_MISSING_MANDATORY_FIELD));
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
				return res;
			}
			
			//Search inventory
			long idInventario = Long.parseLong(codElemento);
			// The code is parsed to a long before it is concatenated, so the inventory condition
			// never holds request text. A non-numeric code throws NumberFormatException, and the
			// generic handler turns the whole response into one unexpected error.
			String condicion = "ID_SECUENCIAL_INVENTARIO = " + idInventario;
			Vector result = CenbdeInventario.search(conn,condicion,null);
			// When the inventory is missing, no petition is processed, but the response still
			// carries the request key, an empty characteristics list and this single error.
			if(result.isEmpty())
			{
				//Invalid inventory
		    	error.setCodError(_INV_NOT_EXIST);
		    	Object[] arg = new Object[1];
		    	arg[0] = codElemento;
		    	// The message takes one argument, the trimmed element code.
		    	error.setDesError(errorBundle.getString(_INV_NOT_EXIST, arg));
				errores.addError(error);
			}
			else
			{
				//Get the request data
				String tipoElemento = objData.getTipoElemento().trim();
				ICenBdiCaracTecnicasRequest.Peticiones peticiones = objData.getPeticiones();

				// A failing petition only adds an error and the loop goes on. Successful
				// characteristics and errors each keep the order of the petitions, in two separate
				// lists.
				for(int i=0; i < peticiones.getPeticionCount(); i++)
				{
					//Result object
					ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas.ResulCaracTecnica resulCarac = new ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas.ResulCaracTecnica();
					//Error object
					error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
					ICenBdiCaracTecnicasRequest.Peticiones.Peticion peticion = peticiones.getPeticion(i);
					//Characteristic name
					String nomCaracteristica = (peticion.getNomCaracteristica() == null) ? null : peticion.getNomCaracteristica().trim();
					if(nomCaracteristica==null)
					{
						//Missing mandatory data
						error.setCodError(_MISSING_MANDATORY_FIELD);
						error.setDesError(errorBundle.getString(_MISSING_MANDATORY_FIELD));
						errores.addError(error);
					}
					else
					{
						//Search Type Resto (quotes escaped for the SQL literals)
						condicion = "COD_TIPO_ELEMENTO = '" + tipoElemento.replace("'", "''") + "' AND " +
									"NOM_CARACTERISTICA = '" + nomCaracteristica.replace("'", "''") + "'";
						// The characteristic definition is keyed by element type and
						// characteristic name, and only the first matching row is used.
						result = CenbdeTipoResto.search(conn,condicion,null);
						if(result.isEmpty())
						{
							//Invalid characteristic
			    			error.setCodError(_CHAR_NOT_EXIST);
			    			Object[] arg = new Object[2];
			    			arg[0] = nomCaracteristica;
			    			arg[1] = codElemento;
			    			// The message takes two arguments: the characteristic name first, then
			    			// the element code.
			    			error.setDesError(errorBundle.getString(_CHAR_NOT_EXIST, arg));
							errores.addError(error);
						}
						else
						{
							CenbdeTipoResto tr = (CenbdeTipoResto) result.elementAt(0);
							
							// The value row is keyed by inventory and characteristic definition.
							// The same condition is used for both value tables.
							condicion = "ID_SECUENCIAL_INVENTARIO = " + idInventario + " AND " +
									"ID_TIPO_RESTO = " + tr.getIdTipoResto();
							//If the characteristic is String and the lenght is larger than 30 characters
							//get the value from CENBDE_VALOR_CARAC_LARGA, otherwise get it from CENBDE_VALOR_CARAC_TIPO.
							if (tr.getCodTipoDato().equals("STR") && tr.getTamano() > 30)
							{//If the characteristic is String and the lenght is larger than 30 characters, get it from CENBDE_VALOR_CARAC_LARGA
								//Search characteristic value
								result = CenbdeValorCaracLarga.search(conn,condicion,null);
								// A missing value is not an error. The characteristic is still
								// returned, with an empty value and its type code. For example, an
								// STR of size 31 is read here, while one of size 30 is read from
								// the other table.
								if(result.isEmpty())
								{
									// Values read from the long table are returned as stored, with
									// no view, enum or format conversion.
									resulCarac.setValorCaracteristica("");
								}
								else
								{
									CenbdeValorCaracLarga valorLarga = (CenbdeValorCaracLarga) result.elementAt(0);
									String valor = valorLarga.getValorCaracteristica();
									resulCarac.setValorCaracteristica(valor);
								}
							}
							else
							{//Get the value from CENBDE_VALOR_CARAC_TIPO
								//Search characteristic value
								result = CenbdeValorCaracTipo.search(conn,condicion,null);
								// As with long strings, a missing value gives an empty string
								// rather than an error.
								if(result.isEmpty())
								{
									resulCarac.setValorCaracteristica("");
								}
								else
								{
									CenbdeValorCaracTipo valorTipo = (CenbdeValorCaracTipo) result.elementAt(0);
									String valor = valorTipo.getValorCaracteristica();
									//Gets the boolean standard values for yes and no.
									if (tr.getCodTipoDato().equals("BOO"))
									{
										// Only "1" and "0" are translated; any other stored text
										// is returned unchanged.
										if (valor.equals("1"))
										{
											valor = errorBundle.getString(_BOO_YES);	
										}
										else if (valor.equals("0"))
										{
											valor = errorBundle.getString(_BOO_NO);	
										}
									}
									//Enum id stored in tamaño. Here is retrieved the real value.
									else if(tr.getCodTipoDato().equals("ENU"))
									{
										long tipoEnum = tr.getTamano();
										// The stored value is the enum code and the size field is
										// the enum id. The code is quoted with doubled single
										// quotes because it comes from the database as text.
										condicion = "COD_ENUMERADO = '"+valor.replace("'", "''")+"' AND ID_ENUMERADO = "+tipoEnum;
										Vector valorEnum = CenbdtValoresEnumerados.search(conn, condicion, null);
										CenbdtValoresEnumerados enumerado = (CenbdtValoresEnumerados) valorEnum.elementAt(0);
										valor = enumerado.getValor();
									}
									else if (tr.getCodTipoDato().equals("STR") && !(tr.getDecodContra().equals("")))
									{//If the characteristic is STR and its decoding contract is not empty, 
										//the stored code is translated through the values of that view
										Hashtable vista = CenBdiInterfSadaData.getsViewValues (header, tr.getDecodContra());
										// A code that the view does not hold is returned as an
										// empty string, never as the raw code. Here the decode
										// contract is used directly as the view name.
										if (vista.get(valor)!= null)
										{
											valor = vista.get(valor).toString();
										}
										else
										{
											valor = "";
										}
									}
									else if (tr.getCodTipoDato().equals("NUD"))
									{//If the characteristic is decimal, change the comma by a period
										// The replacement is global, and a comma has no special
										// meaning in the regex. For example, "12,5" becomes "12.5"
										// and "1,2,3" becomes "1.2.3".
										valor = valor.replaceAll(",", ".");
									}
									else if (tr.getCodTipoDato().equals("DAT"))
									{//If the characteristic is DATE format the result value as DD/MM/YYYY
										// The stored value must start with year-month-day. A value
										// that cannot be parsed throws ParseException, and the
										// generic handler replaces the whole response with one
										// unexpected error. SimpleDateFormat is lenient by
										// default, so an out-of-range day or month rolls over
										// instead of failing.
										DateFormat dfFormat = new SimpleDateFormat("yyyy-MM-dd"); 
										Date fecha = dfFormat.parse(valor);
										dfFormat = new SimpleDateFormat("dd/MM/yyyy"); 
										valor = dfFormat.format(fecha);
									}
									// Every branch ends here, so BOO, ENU, STR, NUD and DAT values
									// are all set through this single call.
									resulCarac.setValorCaracteristica(valor);
								}
							}
							
							// The reported type is the definition's data type, so it is set even
							// when the value is empty.
							resulCarac.setTipoCaracteristica(tr.getCodTipoDato());
							resulCarac.setNomCaracteristica(nomCaracteristica);
							caracteristicas.addResulCaracTecnica(resulCarac);
						}
					}
				}
			}
			
			// The request key is echoed so the caller can match this response to its request.
			rs.setRequestKey(objData.getRequestKey());

			// Characteristics and errors are both attached, so one response can carry partial
			// results next to per-petition errors.
			rs.setResulCaracTecnicas(caracteristicas);

			rs.setErrores(errores);
			
			CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
			res = CenXMLHelper.documentToString(resDom.getDocument());

		}
		//Error handling.

		catch (isf.servlets.InvalidRequest e) 
		{//Generate error message for Invalid Request.
			// Failures while building the DOM are not reported inside the XML. They leave the
			// method as CenBusinessRuleException with code -100.
			throw new CenBusinessRuleException(-100,
												_INVALID_REQUEST,
												errorBundle.getString(_INVALID_REQUEST),
												Exception_helper.getStackTrace(e));
		}
		catch (isf.servlets.InvalidResult e) 
		{//Generate error message for Invalid Result.
			throw new CenBusinessRuleException(-100,
												_INVALID_RESULT_,
												errorBundle.getString(_INVALID_RESULT_),
												Exception_helper.getStackTrace(e));
		}
		catch (SQLException e) 
		{//Fill error param
			try
			{
				// Anything gathered before the database failure is dropped. The new response holds
				// only the request key and a single unexpected error.
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				//Error object
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();

				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
		    	error.setCodError(_UNEXPECTED_ERROR);
		    	error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

		    	// A null exception message becomes an empty string, so the extended description is
		    	// always set.
		    	if(e.getMessage()!=null)
		    	{
		    		error.setDesErrorExtendido(e.getMessage());
		    	}
		    	else
		    	{
		    		error.setDesErrorExtendido("");
		    	}
		
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
			}
			catch (isf.servlets.InvalidRequest e2) 
			{//Generate error message for Invalid Request.
				throw new CenBusinessRuleException(-100,
													_INVALID_REQUEST,
													errorBundle.getString(_INVALID_REQUEST),
													Exception_helper.getStackTrace(e2));
			}
			catch (isf.servlets.InvalidResult e2) 
			{//Generate error message for Invalid Result.
				throw new CenBusinessRuleException(-100,
													_INVALID_RESULT_,
													errorBundle.getString(_INVALID_RESULT_),
													Exception_helper.getStackTrace(e2));
			}
		}
		catch (BusinessRuleException e) 
		{
			try
			{
				// Same handling as for database failures: a fresh response with one unexpected
				// error and the exception message as extended description.
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				//Error object
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();

				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
		    	error.setCodError(_UNEXPECTED_ERROR);
		    	error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

		    	if(e.getMessage()!=null)
		    	{
		    		error.setDesErrorExtendido(e.getMessage());
		    	}
		    	else
		    	{
		    		error.setDesErrorExtendido("");
		    	}
		
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
			}
			catch (isf.servlets.InvalidRequest e2) 
			{//Generate error message for Invalid Request.
				throw new CenBusinessRuleException(-100,
													_INVALID_REQUEST,
													errorBundle.getString(_INVALID_REQUEST),
													Exception_helper.getStackTrace(e2));
			}
			catch (isf.servlets.InvalidResult e2) 
			{//Generate error message for Invalid Result.
				throw new CenBusinessRuleException(-100,
													_INVALID_RESULT_,
													errorBundle.getString(_INVALID_RESULT_),
													Exception_helper.getStackTrace(e2));
			}
	    }
		catch (java.lang.Exception e)
		{
			try
			{
				// This catches everything not handled above, including number and date parse
				// failures and a missing enum row, and returns the same single-error response.
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				//Error object
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();

				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
		    	error.setCodError(_UNEXPECTED_ERROR);
		    	error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

		    	if(e.getMessage()!=null)
		    	{
		    		error.setDesErrorExtendido(e.getMessage());
		    	}
		    	else
		    	{
		    		error.setDesErrorExtendido("");
		    	}
		
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
			}
			catch (isf.servlets.InvalidRequest e2) 
			{//Generate error message for Invalid Request.
				throw new CenBusinessRuleException(-100,
													_INVALID_REQUEST,
													errorBundle.getString(_INVALID_REQUEST),
													Exception_helper.getStackTrace(e2));
			}
			catch (isf.servlets.InvalidResult e2) 
			{//Generate error message for Invalid Result.
				throw new CenBusinessRuleException(-100,
													_INVALID_RESULT_,
													errorBundle.getString(_INVALID_RESULT_),
													Exception_helper.getStackTrace(e2));
			}
		}
		
		return res;
	}

	/**
	 * Queries specific characteristics of an inventory ficha.
	 * 
	 * @param conn  				    A connection to database.
	 * @param errorBundle	     		Error bundle to show error messages.
	 * @param	 objData  			    Request object.
	 * @return								DOM format of the results.
	 * @exception CenBusinessRuleException  If any problem occurs.
	 */
	public static String getSpecificCharact(Connection conn,
										 CenBdiResourceBundle errorBundle,
										 ICenBdiCaracTecnicasRequest objData) throws CenBusinessRuleException 
    {
		
		// Unlike getTechnicalCharact, the ficha row carries its own data type, size and decode
		// contract. There is no element-type lookup, no long-string table and no DAT conversion
		// here.
		String res = "";
		
		try
		{
			//Header data objet
			CenRqHeaderData header = new CenRqHeaderData();
			header.setConn(conn);
			header.setErrBundle(errorBundle);

			//Result object
			ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
			ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas caracteristicas = new ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas();

			//Error object
			ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();
			ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();

			// The element code is trimmed before parsing and before it is used as a message
			// argument.
			String codElemento = objData.getCodElemento().trim();
			if(codElemento==null)
			{
				//Code missing
				error.setCodError(_MISSING_MANDATORY_FIELD);
				error.setDesError(errorBundle.getString(_MISSING_MANDATORY_FIELD));
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
				return res;
			}
			
			//Search inventory
			long idInventario = Long.parseLong(codElemento);
			// The parsed long is concatenated unquoted. Non-numeric codes fail in parseLong,
			// before any query is run.
			String condicion = "ID_SECUENCIAL_INVENTARIO = " + idInventario;
			Vector result = CenbdeInventario.search(conn,condicion,null);
			if(result.isEmpty())
			{
				//Invalid inventory
		    	error.setCodError(_INV_NOT_EXIST);
		    	Object[] arg = new Object[1];
		    	arg[0] = codElemento;
		    	error.setDesError(errorBundle.getString(_INV_NOT_EXIST, arg));
				errores.addError(error);
			}
			else
			{
				//Get the request data
				ICenBdiCaracTecnicasRequest.Peticiones peticiones = objData.getPeticiones();

				for(int i=0; i < peticiones.getPeticionCount(); i++)
				{
					//Result object
					ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas.ResulCaracTecnica resulCarac = new ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas.ResulCaracTecnica();
					//Error object
					error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
					ICenBdiCaracTecnicasRequest.Peticiones.Peticion peticion = peticiones.getPeticion(i);
					//Characteristic name
					String nomCaracteristica = (peticion.getNomCaracteristica() == null) ? null : peticion.getNomCaracteristica().trim();
					// Each petition gets its own Error, so errors added across iterations stay
					// distinct.
					if(nomCaracteristica==null)
					{
						//Missing mandatory data
						error.setCodError(_MISSING_MANDATORY_FIELD);
						error.setDesError(errorBundle.getString(_MISSING_MANDATORY_FIELD));
						errores.addError(error);
					}
					else
					{
						//Search specific characteristic (quotes escaped for the SQL literal)
						condicion = "ID_SECUENCIAL_INVENTARIO = " + idInventario + " AND " +
									"NOM_CARACTERISTICA = '" + nomCaracteristica.replace("'", "''") + "'";
						// The ficha value is keyed by inventory and characteristic name, and only
						// the first matching row is used.
						result = CenbdeValorFicha.search(conn,condicion,null);
						// Here a missing value row is reported as an unknown characteristic,
						// whereas the technical query returns an empty value in that case.
						if(result.isEmpty())
						{
							//Invalid characteristic
			    			error.setCodError(_CHAR_NOT_EXIST);
			    			Object[] arg = new Object[2];
			    			arg[0] = nomCaracteristica;
			    			arg[1] = codElemento;
			    			error.setDesError(errorBundle.getString(_CHAR_NOT_EXIST, arg));
							errores.addError(error);
						}
						else
						{
							CenbdeValorFicha valorFicha = (CenbdeValorFicha) result.elementAt(0);
							
							String valor = valorFicha.getValorCaracteristica();
							//Gets the boolean standard values for yes and no.
							if (valorFicha.getCodTipoDato().equals("BOO"))
							{
								// Only "1" and "0" are translated; any other value passes through
								// unchanged.
								if (valor.equals("1"))
								{
									valor = errorBundle.getString(_BOO_YES);	
								}
								else if (valor.equals("0"))
								{
									valor = errorBundle.getString(_BOO_NO);	
								}
							}
							//Enum id stored in tamaño. Here is retrieved the real value.
							else if(valorFicha.getCodTipoDato().equals("ENU"))
							{
								long tipoEnum = valorFicha.getTamano();
								// The ficha's size field holds the enum id, and the stored value
								// is the enum code.
								condicion = "COD_ENUMERADO = '"+valor.replace("'", "''")+"' AND ID_ENUMERADO = "+tipoEnum;
								Vector valorEnum = CenbdtValoresEnumerados.search(conn, condicion, null);
								CenbdtValoresEnumerados enumerado = (CenbdtValoresEnumerados) valorEnum.elementAt(0);
								valor = enumerado.getValor();
							}
							else if (valorFicha.getCodTipoDato().equals("STR") && !(valorFicha.getDecodContra().equals("")))
							{//If the characteristic is STR and its decoding contract is not empty, 
								//the stored code is translated through the values of the matching view
								//Search the view name object
								Hashtable vistasBdi = CenBdiInterfSadaData.getsViewValues (header, _VISTAS);
								//If there is a view for the characteristic, get the code to be displayed
								if (vistasBdi.get(valorFicha.getDecodContra())!= null)
								{
									// If either lookup misses, the value becomes an empty string
									// rather than the raw code.
									String desVista = vistasBdi.get(valorFicha.getDecodContra()).toString();
									Hashtable vista = CenBdiInterfSadaData.getsViewValues (header, desVista);
									if (vista.get(valor)!= null)
									{
										valor = vista.get(valor).toString();
									}
									else
									{
										valor = "";
									}
								}
								else
								{
									valor = "";
								}
							}
							else if (valorFicha.getCodTipoDato().equals("NUD"))
							{//If the characteristic is decimal, change the comma by a period
								// Every comma is replaced, so "3,75" becomes "3.75".
								valor = valor.replaceAll(",", ".");
							}
							// DAT and any other type code not handled above are returned exactly
							// as stored.
							resulCarac.setValorCaracteristica(valor);
							resulCarac.setTipoCaracteristica(valorFicha.getCodTipoDato());
							resulCarac.setNomCaracteristica(nomCaracteristica);
							caracteristicas.addResulCaracTecnica(resulCarac);
						}
					}

				}
			}
			
			
			// The request key is echoed even when every petition failed.
			rs.setRequestKey(objData.getRequestKey());

			rs.setResulCaracTecnicas(caracteristicas);

			rs.setErrores(errores);
			
			CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
			res = CenXMLHelper.documentToString(resDom.getDocument());

		}
		//Error handling.

		catch (isf.servlets.InvalidRequest e) 
		{//Generate error message for Invalid Request.
			throw new CenBusinessRuleException(-100,
												_INVALID_REQUEST,
												errorBundle.getString(_INVALID_REQUEST),
												Exception_helper.getStackTrace(e));
		}
		catch (isf.servlets.InvalidResult e) 
		{//Generate error message for Invalid Result.
			throw new CenBusinessRuleException(-100,
												_INVALID_RESULT_,
												errorBundle.getString(_INVALID_RESULT_),
												Exception_helper.getStackTrace(e));
		}
		catch (SQLException e) 
		{//Fill error param
			try
			{
				// The database error response is built the same way as in getTechnicalCharact: one
				// unexpected error carrying the exception message.
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				//Error object
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();

				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
		    	error.setCodError(_UNEXPECTED_ERROR);
		    	error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

		    	if(e.getMessage()!=null)
		    	{
		    		error.setDesErrorExtendido(e.getMessage());
		    	}
		    	else
		    	{
		    		error.setDesErrorExtendido("");
		    	}
		
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
			}
			catch (isf.servlets.InvalidRequest e2) 
			{//Generate error message for Invalid Request.
				throw new CenBusinessRuleException(-100,
													_INVALID_REQUEST,
													errorBundle.getString(_INVALID_REQUEST),
													Exception_helper.getStackTrace(e2));
			}
			catch (isf.servlets.InvalidResult e2) 
			{//Generate error message for Invalid Result.
				throw new CenBusinessRuleException(-100,
													_INVALID_RESULT_,
													errorBundle.getString(_INVALID_RESULT_),
													Exception_helper.getStackTrace(e2));
			}
			throw new CenBusinessRuleException(-100,
						_KEY_DATABASE_ERROR,
						errorBundle.getString(_KEY_DATABASE_ERROR),
						Exception_helper.getStackTrace(e));
		}
		catch (BusinessRuleException e) 
		{//Fill error param
			try
			{
				// A BusinessRuleException from a view lookup or a persistence search is reported
				// as an unexpected error with its message.
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				//Error object
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();

				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
		    	error.setCodError(_UNEXPECTED_ERROR);
		    	error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

		    	if(e.getMessage()!=null)
		    	{
		    		error.setDesErrorExtendido(e.getMessage());
		    	}
		    	else
		    	{
		    		error.setDesErrorExtendido("");
		    	}
		
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
			}
			catch (isf.servlets.InvalidRequest e2) 
			{//Generate error message for Invalid Request.
				throw new CenBusinessRuleException(-100,
													_INVALID_REQUEST,
													errorBundle.getString(_INVALID_REQUEST),
													Exception_helper.getStackTrace(e2));
			}
			catch (isf.servlets.InvalidResult e2) 
			{//Generate error message for Invalid Result.
				throw new CenBusinessRuleException(-100,
													_INVALID_RESULT_,
													errorBundle.getString(_INVALID_RESULT_),
													Exception_helper.getStackTrace(e2));
			}
			throw new CenBusinessRuleException(-100,
						_KEY_DATABASE_ERROR,
						errorBundle.getString(_KEY_DATABASE_ERROR),
						Exception_helper.getStackTrace(e));
	    }
		catch (java.lang.Exception e)
		{
			try
			{
				// Parse failures and any other unchecked exception end up here and are returned as
				// a single-error response.
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				//Error object
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();

				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
		    	error.setCodError(_UNEXPECTED_ERROR);
		    	error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

		    	if(e.getMessage()!=null)
		    	{
		    		error.setDesErrorExtendido(e.getMessage());
		    	}
		    	else
		    	{
		    		error.setDesErrorExtendido("");
		    	}
		
				errores.addError(error);
				rs.setErrores(errores);
				rs.setRequestKey(objData.getRequestKey());
				CenBdiResulCaracTecnicasResultDOMImpl resDom = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				res = CenXMLHelper.documentToString(resDom.getDocument());
			}
			catch (isf.servlets.InvalidRequest e2) 
			{//Generate error message for Invalid Request.
				throw new CenBusinessRuleException(-100,
													_INVALID_REQUEST,
													errorBundle.getString(_INVALID_REQUEST),
													Exception_helper.getStackTrace(e2));
			}
			catch (isf.servlets.InvalidResult e2) 
			{//Generate error message for Invalid Result.
				throw new CenBusinessRuleException(-100,
													_INVALID_RESULT_,
													errorBundle.getString(_INVALID_RESULT_),
													Exception_helper.getStackTrace(e2));
			}
		}
		
		return res;
	}


}
