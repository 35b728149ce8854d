package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiCurrencyData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiCurrencyHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiConversionTypesManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiConversionTypesManagementResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiCurrenciesManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiCurrenciesManagementResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiCurrenciesModulesManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiCurrenciesModulesManagementResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiConversionTypesManagementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiConversionTypesManagementResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCurrenciesManagementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCurrenciesManagementResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCurrenciesModulesManagementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCurrenciesModulesManagementResult;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaModulo;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaTipoConv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service that handles three management methods for currencies, conversion types and currency
 * modules. Each call runs on one pooled BDI connection with auto-commit turned off, and the
 * connection goes back to the pool whatever happens.
 */
public final class CenBdiCurrency implements Service {
	public String toString () {
        return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * Picks a handler by the request's method name. A handler either returns a result or throws,
	 * so rs is set once the try block ends normally. The method is attached to the result only
	 * after the connection has been freed.
	 */
	public Result execute( Request request )
		throws CenBusinessRuleException, BusinessRuleException, InvalidResult,
		InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;

		// Accedo al Manager de conexiones y pido una...
		String db = null;
		Pool dbPool = null;
		Connection conn = null;

		Log logInstance = Log.getInstance();

		try {
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = method.getMethodName();

			// Obtengo el ResourceBundle (el 2do parametro es necesario
			// para el calculo del paquete de recursos...)
			ResourceBundle errorBundle = null;
			// The locale comes from the request's language and country. The casts to
			// CenBdiResourceBundle further down expect getBundle to return that class.
			errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
         			    			new Locale(language.getLanguageCode(), country.getCountryCode()));
            // Obtengo el nombre de la base de datos BDI de las properties
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle); 
			dbPool = Pool.getInstance();
			// The pool records this connection under the class name. freeConnection in the finally
			// block must pass the same db and name.
			conn = dbPool.getConnection(db, this.getClass().getName());

			// Each handler controls its own commit and rollback. With auto-commit on, every helper
			// statement would be committed at once and the handlers' rollbacks would undo nothing.
			try {
				// Fuerzo Autocommit en 'false'
				conn.setAutoCommit(false);
			}
			catch (SQLException e) {
				Object[] errores = {e.toString()};
				logInstance.error( e.toString());
				throw new CenBusinessRuleException(-100, "ErrorWhileOperatingDatabase",
					((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores), Exception_helper.getStackTrace(e));
			}

			logInstance.detail("INICIO FUNCION - Método llamado: " + methodName);

			// Tomo y analizo el nombre de la función...
			if (methodName.compareTo( "CenBdiCurrenciesManagement") == 0) {
				rs = manageCurrency(conn, errorBundle, request);
			} else if (methodName.compareTo( "CenBdiConversionTypesManagement") == 0) {
				rs = manageConversionType(conn, errorBundle, request);
			} else if (methodName.compareTo( "CenBdiCurrenciesModulesManagement") == 0) {
				rs = manageCurrenciesModules(conn, errorBundle, request);
			} else {
				// ERROR: Si llegamos acá, no se sabe de que método se está
				// tratando!!!!
				// Excepción de negocio...
				Object[] errores = {methodName, "CenBdiCurrency"};
				throw new CenBusinessRuleException(-100, "UnknownMethod",
					((CenBdiResourceBundle)errorBundle).getString("UnknownMethod", errores));
			}
		}
		finally {
			// conn is null only when getting it failed or an earlier step threw. dbPool is always
			// set before conn, so it is set whenever conn is.
			if (conn != null) {
				// Siempre, devuelvo la conexión...
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}

		// Anexo el método a la respuesta...
		rs.setMethod(method);
		logInstance.detail("FIN FUNCION");

		return rs;
	}

	// Atributos

	private final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	// Errores

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String _CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	// Métodos

    // Manejo de Monedas

    private static ResultDOMImpl manageCurrency(Connection conn, ResourceBundle errorBundle, Request request)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        // Handles a single currency. Operation 1 inserts, 2 modifies and 3 deletes. The reply
        // holds the stored currency code and its optimistic lock.
        ICenBdiCurrenciesManagementResult.Currency rsCurrency = null;
        CenBdiCurrenciesManagementResultDOMImpl result = null;
        CenBdiCurrencyData dataCurrency = null;

		Log logInstance = Log.getInstance();
		CenbdtMoneda pCenbdtMoneda = null; // Para retornar la Moneda modificada o insertada...
		CenRqHeaderData stHeader = null;

        // The cast and the header lookup run before the try block. A request of another type, or a
        // failure in CenRqHeaderData, leaves this method unwrapped.
        CenBdiCurrenciesManagementRequestDOMImpl REQUEST = (CenBdiCurrenciesManagementRequestDOMImpl)request;

		// Obtengo datos del header del request...
		stHeader = new CenRqHeaderData(request, conn);

		int intOperation = 0; // 1: INSERT, 2: UPDATE, 3:DELETE...

		try {
			// Valido campos obligatorios de la petición...
			REQUEST.validateMandatoryFields();

            // Obtengo la moneda...
            ICenBdiCurrenciesManagementRequest.Currency rqCurrency = REQUEST.getCurrency();
            // Obtengo la operación...
            intOperation = rqCurrency.getOperation();
            // The helper data is built from the whole request, not just the currency element.
            dataCurrency = new CenBdiCurrencyData(REQUEST);
			// Operation values other than 1, 2 or 3 call no helper and leave pCenbdtMoneda null.
			if ((intOperation == 1)) {
                // Si es alta, ingreso la moneda...
                pCenbdtMoneda = CenBdiCurrencyHelper.insertCurrency(conn, stHeader, dataCurrency, errorBundle);
            }
            else if ((intOperation == 2)) {
                // Si es modificación, modifico la moneda...
                pCenbdtMoneda = CenBdiCurrencyHelper.modifyCurrency(conn, stHeader, dataCurrency, errorBundle);
            }
            else if ((intOperation == 3)) {
                // Si es borrado, elimino la moneda...
                pCenbdtMoneda = CenBdiCurrencyHelper.deleteCurrency(conn, stHeader, dataCurrency, errorBundle);
            }

			// Si llego acá, no hubo problemas ---> HAGO UN COMMIT!!
			conn.commit();

			// Armo el result...
			result = new CenBdiCurrenciesManagementResultDOMImpl();

			// Built after the commit, so the code and lock returned are those of the committed
			// row.
			rsCurrency = new ICenBdiCurrenciesManagementResult.Currency();
			rsCurrency.setCodMoneda(new Long(pCenbdtMoneda.getCodMoneda()));
			rsCurrency.setOptimistLock(new Long(pCenbdtMoneda.getOptimistLock()));

			result.setCurrency(rsCurrency);
		}
		catch (isf.servlets.InvalidRequest e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_INVALID_XML_FORMAT));
		} catch (InvalidValueFormatException e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_INVALID_REQUEST_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (MissingMandatoryFieldException e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_MISSING_MANDATORY_FIELD,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
		} catch (SQLException e) {
			// Excepción del manejo de la Base de Datos...
			logInstance.error(e.toString());
			String[] msg = {e.toString()};
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e));
		}
		catch (InvalidResult e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_INVALID_XML_FORMAT));
		} catch (CenBusinessRuleException e) {
			// Business errors from the helpers are rethrown unchanged. The generic Exception
			// branch below would otherwise replace their code and message. Every error leaving
			// this method uses code -100.
			throw e;
		} catch (Exception e) {
			// Otra excepción posible... No sé que pudo haber pasado...
			throw new CenBusinessRuleException(-100, "ErrorWhileExecutingMethod",
				((CenBdiResourceBundle)errorBundle).getString("ErrorWhileExecutingMethod"), 
                    Exception_helper.getStackTrace(e));
		} finally {
			// Runs on every path. After a successful commit nothing is left to undo. After an
			// exception it discards the helper's uncommitted changes. A failed rollback is only
			// logged, so the original exception still propagates.
			try {
				// Deshago los cambios que no se hayan confirmado
				conn.rollback();
			}  catch (SQLException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}

        return result;
    }
    
    // Manejo de Tipos de Conversion

	private static ResultDOMImpl manageConversionType(Connection conn, ResourceBundle errorBundle, Request request)
		throws CenBusinessRuleException, InvalidResult, InvalidRequest {
		// Handles a list of conversion types, each with its own operation (1 insert, 2 update, 3
		// delete). There is one result entry per element, in request order.
		ICenBdiConversionTypesManagementResult.ConversionType rsConversionType = null;
        CenBdiConversionTypesManagementResultDOMImpl result = null;

		Log logInstance = Log.getInstance();
		CenbdtMonedaTipoConv pCenbdtMonedaTipoConv = null; // Para retornar el Tipo de Conversion modificado o insertado...

		CenBdiConversionTypesManagementRequestDOMImpl REQUEST = (CenBdiConversionTypesManagementRequestDOMImpl)request;

		// Para operar con el Helper...
		int intOperation = 0; // 1: INSERT, 2: UPDATE, 3:DELETE...
        String szDesTipoConv = null;
        String szOrigen = null;
		// Variables para recorrer el request...
		int i = 0;

		CenRqHeaderData stHeader = null;

        // Obtengo datos del header del request...
        stHeader = new CenRqHeaderData(request, conn);
        
        // A single entity is created before the loop. Each helper call replaces it with the row it
        // returns.
        pCenbdtMonedaTipoConv = new CenbdtMonedaTipoConv();

		try {
			// Valido campos obligatorios de la petición...
			REQUEST.validateMandatoryFields();

            // Armo el result...
            result = new CenBdiConversionTypesManagementResultDOMImpl();

			// Recorro el request, para obtener los Tipos de Conversión...
			int COUNT = REQUEST.getConversionTypeCount();
			// Each element is committed inside the loop. If a later element fails, the earlier
			// ones stay committed and no result is returned for them. The rollback in finally only
			// undoes the failing element. An empty list commits nothing and returns an empty
			// result.
			for (i=0; i<COUNT; i++)
			{
				// Obtengo el tipo de conversión...
				ICenBdiConversionTypesManagementRequest.ConversionType rqConversionType = REQUEST.getConversionType(i);

                // Obtengo la operación...
                intOperation = rqConversionType.getOperation();
				if ((intOperation == 1)) {
					// Si es alta, ingreso el tipo de conversion...
                    szDesTipoConv = rqConversionType.getDesTipoConv();
                    // Absent values are written with the setNull methods rather than by passing
                    // null to the setters.
                    if (szDesTipoConv != null)
                    {
                        pCenbdtMonedaTipoConv.setDesTipoConv(szDesTipoConv);
                    }
                    else
                    {
                        pCenbdtMonedaTipoConv.setNullDesTipoConv();
                    }
                    szOrigen = rqConversionType.getOrigen();
                    if (szOrigen != null)
                    {
                        pCenbdtMonedaTipoConv.setOrigen(szOrigen);
                    }
                    else
                    {
                        pCenbdtMonedaTipoConv.setNullOrigen();
                    }
					pCenbdtMonedaTipoConv = CenBdiCurrencyHelper.insertConversionType(conn, stHeader, pCenbdtMonedaTipoConv, errorBundle);
				}
				else if ((intOperation == 2)) {
					// Si es modificación, modifico el tipo de conversion...
                    pCenbdtMonedaTipoConv.setCodTipoConv(rqConversionType.getCodTipoConv());
                    szDesTipoConv = rqConversionType.getDesTipoConv();
                    if (szDesTipoConv != null)
                    {
                        pCenbdtMonedaTipoConv.setDesTipoConv(szDesTipoConv);
                    }
                    else
                    {
                        pCenbdtMonedaTipoConv.setNullDesTipoConv();
                    }
                    szOrigen = rqConversionType.getOrigen();
                    if (szOrigen != null)
                    {
                        pCenbdtMonedaTipoConv.setOrigen(szOrigen);
                    }
                    else
                    {
                        pCenbdtMonedaTipoConv.setNullOrigen();
                    }
					// Update and delete carry the client's optimistic lock, so the helper can
					// compare it with the stored row.
					pCenbdtMonedaTipoConv.setOptimistLock(rqConversionType.getOptimistLock());
					pCenbdtMonedaTipoConv = CenBdiCurrencyHelper.updateConversionType(conn, stHeader, pCenbdtMonedaTipoConv, errorBundle);
				}
				else if ((intOperation == 3)) {
					// Si es borrado, elimino el tipo de conversion...
					pCenbdtMonedaTipoConv.setCodTipoConv(rqConversionType.getCodTipoConv());
					pCenbdtMonedaTipoConv.setOptimistLock(rqConversionType.getOptimistLock());
					pCenbdtMonedaTipoConv = CenBdiCurrencyHelper.deleteConversionType(conn, stHeader, pCenbdtMonedaTipoConv, errorBundle);
				}

				// Si llego acá, no hubo problemas ---> HAGO UN COMMIT!!
				conn.commit();

				// Taken from the entity the helper returned, so after an insert the code is the
				// one the helper assigned.
				rsConversionType = new ICenBdiConversionTypesManagementResult.ConversionType();
				rsConversionType.setCodConver(new Long(pCenbdtMonedaTipoConv.getCodTipoConv()));
				rsConversionType.setOptimistLock(new Long(pCenbdtMonedaTipoConv.getOptimistLock()));

                result.addConversionType(rsConversionType);
			}
		}
		catch (isf.servlets.InvalidRequest e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_INVALID_XML_FORMAT));
		} catch (InvalidValueFormatException e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_INVALID_REQUEST_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (MissingMandatoryFieldException e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_MISSING_MANDATORY_FIELD,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
		} catch (SQLException e) {
			// Excepción del manejo de la Base de Datos...
			logInstance.error(e.toString());
			String[] msg = {e.toString()};
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e));
		}
		catch (InvalidResult e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_INVALID_XML_FORMAT));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (Exception e) {
			// Otra excepción posible... No sé que pudo haber pasado...
			throw new CenBusinessRuleException(-100, "ErrorWhileExecutingMethod",
				((CenBdiResourceBundle)errorBundle).getString("ErrorWhileExecutingMethod"), 
                    Exception_helper.getStackTrace(e));
		} finally {
			// Only uncommitted work from the element being processed can still be rolled back
			// here. Rollback failures are logged and not thrown.
			try {
				// Deshago los cambios que no se hayan confirmado
				conn.rollback();
			}  catch (SQLException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}

        return result;
	}

    // Manejo de Módulos para Multimoneda
	
    private static ResultDOMImpl manageCurrenciesModules(Connection conn, ResourceBundle errorBundle, Request request)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        // Sets the base currency per module. The request carries no operation; the existence of a
        // stored row and the presence of a base currency decide what happens.
        ICenBdiCurrenciesModulesManagementResult.CurrencyModule rsCurrencyModule = null;
        CenBdiCurrenciesModulesManagementResultDOMImpl result = null;

		Log logInstance = Log.getInstance();
		CenbdtMonedaModulo pCenbdtMonedaModulo = null; // Para retornar el Módulo modificado o insertado...

		CenBdiCurrenciesModulesManagementRequestDOMImpl REQUEST = (CenBdiCurrenciesModulesManagementRequestDOMImpl)request;

		// Para operar con el Helper...
		int intOperation = 0; // 1: INSERT, 2: UPDATE, 3:DELETE...

		// Variables para recorrer el request...
		int i = 0;

		CenRqHeaderData stHeader = null;

        // Obtengo datos del header del request...
        stHeader = new CenRqHeaderData(request, conn);
        
        // One entity object is reused for every module in the request.
        pCenbdtMonedaModulo = new CenbdtMonedaModulo();

        String szCodModulo = null;
        Long loCodMonedaBase = null;
        long lOptimistLock = 0;
        
		try {
			// Valido campos obligatorios de la petición...
			REQUEST.validateMandatoryFields();

            // Armo el result...
            result = new CenBdiCurrenciesModulesManagementResultDOMImpl();

			// Recorro el request, para obtener los Módulos...
			int COUNT = REQUEST.getCurrencyModuleCount();
			// As with conversion types, each module is committed on its own. A failure keeps the
			// modules already processed.
			for (i=0; i<COUNT; i++)
			{
				// Obtengo el módulo...
				ICenBdiCurrenciesModulesManagementRequest.CurrencyModule rqCurrencyModule = REQUEST.getCurrencyModule(i);
                
                szCodModulo = rqCurrencyModule.getCodModulo();
                loCodMonedaBase = rqCurrencyModule.getCodMonedaBase();

                // No stored row for the module: it is inserted, but only if a base currency is
                // given.
                if (CenbdtMonedaModulo.read(conn, szCodModulo) == null)
                {
                    // Si no existe un registro previo para el módulo indicado, se
                    // realiza un ALTA
                    if (loCodMonedaBase != null)
                    {
                        pCenbdtMonedaModulo.setCodModulo(szCodModulo);
                        pCenbdtMonedaModulo.setCodMonedaBase(loCodMonedaBase);
                        
                        // Si es alta, ingreso el Módulo...
                        pCenbdtMonedaModulo = CenBdiCurrencyHelper.insertCurrencyModule(conn, stHeader, pCenbdtMonedaModulo, errorBundle);
                        intOperation = 1;
                    }
                }
                else
                {
                    // SI existe un registro previo, se tratará de un CAMBIO o una
                    // BAJA
                    lOptimistLock = rqCurrencyModule.getOptimistLock();
                    // A base currency means update. No base currency means the module's row is
                    // deleted.
                    if (loCodMonedaBase != null)
                    {
                        // Si se informa la moneda base, se trata de un cambio
                        pCenbdtMonedaModulo.setCodModulo(szCodModulo);
                        pCenbdtMonedaModulo.setCodMonedaBase(loCodMonedaBase);
                        pCenbdtMonedaModulo.setOptimistLock(lOptimistLock);
                        pCenbdtMonedaModulo = CenBdiCurrencyHelper.updateCurrencyModule(conn, stHeader, pCenbdtMonedaModulo, errorBundle);
                        intOperation = 2;
                    }
                    else
                    {
                        // Si no se informa la moneda base, se elimina el registro
                        // del módulo
                        pCenbdtMonedaModulo.setCodModulo(szCodModulo);
                        pCenbdtMonedaModulo.setOptimistLock(lOptimistLock);
                        pCenbdtMonedaModulo = CenBdiCurrencyHelper.deleteCurrencyModule(conn, stHeader, pCenbdtMonedaModulo, errorBundle);
                        intOperation = 3;
                    }
                }
				// Si llego acá, no hubo problemas ---> HAGO UN COMMIT!!
				conn.commit();

				// Reports the module code and lock of the entity the last helper call returned.
				rsCurrencyModule = new ICenBdiCurrenciesModulesManagementResult.CurrencyModule();
				rsCurrencyModule.setCodModulo(pCenbdtMonedaModulo.getCodModulo());
				rsCurrencyModule.setOptimistLock(new Long(pCenbdtMonedaModulo.getOptimistLock()));

                result.addCurrencyModule(rsCurrencyModule);
			}
		}
		catch (isf.servlets.InvalidRequest e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_INVALID_XML_FORMAT));
		} catch (InvalidValueFormatException e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_INVALID_REQUEST_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (MissingMandatoryFieldException e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_MISSING_MANDATORY_FIELD,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
		} catch (SQLException e) {
			// Excepción del manejo de la Base de Datos...
			logInstance.error(e.toString());
			String[] msg = {e.toString()};
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e));
		}
		catch (InvalidResult e) {
			logInstance.error(e.toString());
			// Excepción de negocio
			throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(_INVALID_XML_FORMAT));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (Exception e) {
			// Otra excepción posible... No sé que pudo haber pasado...
			throw new CenBusinessRuleException(-100, "ErrorWhileExecutingMethod",
				((CenBdiResourceBundle)errorBundle).getString("ErrorWhileExecutingMethod"), 
                    Exception_helper.getStackTrace(e));
		} finally {
			// Uncommitted changes from the current module are discarded. Rollback errors are only
			// logged.
			try {
				// Deshago los cambios que no se hayan confirmado
				conn.rollback();
			}  catch (SQLException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}

        return result;
	}
}
