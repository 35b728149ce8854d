package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcMovementsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcMovementsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcMovementsRequest;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcMovementsResult;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/***
*  Clase        : CenCmbSieCcInterfaceMovementsServlet.
*  Descripcion  : Clase principal que controla la consulta de los movimientos y
*						el saldo inicial y final de una cuenta contable
**/
public class CenCmbSieCcInterfaceMovementsServlet implements Service
{
	/**
	 * Constructor sin parametros
	 */
	public CenCmbSieCcInterfaceMovementsServlet()
	{
	}

	/**
	 * MÃ©todo principal.
	 ** @param request Request
	 ** @exception InvalidRequest, InvalidResult, BusinessRuleException
	 ** @return Result
	 */
	public Result execute(Request request) throws InvalidRequest,InvalidResult,
			BusinessRuleException
	{
		ArrayList saldoList						= null;
		ArrayList movList								= null;
      // Empty result kept only if genMovementsList is never reached; on success it is replaced.
      Result rs									= new ResultDOMImpl();

		_log.trace("BEGIN CenCmbSieCcInterfaceMovementsServlet");

		Pool dbPool									 = null;
		Connection conn							= null;
		ICenCmbSieCcMovementsRequest rq	= null;

		//	Transformamos request
		rq = (CenCmbSieCcMovementsRequestDOMImpl) request;
		
		try
		{
			//	Inicializamos el pool
			dbPool = Pool.getInstance();
			// The pool name and this class name are passed again on release in the finally block
			// and must match.
			conn = dbPool.getConnection( "dbcencom", this.getClass().getName() );

			// Autocommit is off for this connection, which is used here only for reads.
			conn.setAutoCommit( false );

			// Validamos campos mandatorios
			rq.validateMandatoryFields();


			// Cargamos los parÃ¡metros
			loadAttributes(rq, conn);
			
			//	Generamos el objeto que nos permite realizar la consulta de los movimientos
			CenCmbSieCcInterfaceMovements movements = null;
			
			// Built after validation and loadAttributes, so it receives this request's user,
			// locale, header and error bundle.
			movements = new CenCmbSieCcInterfaceMovements(conn, _log, _profileId, _userName, _userId,
			_country, _language, _header, _errorBundle);
			
			//	Consultamos el saldo inicial y final
			saldoList = movements.consultationBalance(rq);
			
			//	Consultamos los movimientos de la cuenta
			movList = movements.consultationMovements(rq);

			//	Generamos el result a devolver
			rs = genMovementsList(movList, saldoList);

			_log.trace("Movements operation done...");
		}
		catch(MissingMandatoryFieldException mmfe)
		{
			_log.error(mmfe.getMessage());
			// Each checked exception is logged and rethrown as a BusinessRuleException localized
			// with _errorBundle. That bundle is set only once loadAttributes has run.
			throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		}
		catch(InvalidValueFormatException ivfe)
		{
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
		}
		catch(InvalidRequest irq)
		{
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
		}
		catch(InvalidResult irs)
		{
			_log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
		}
		catch(SQLException sqle)
		{
			_log.error(sqle.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
		}
		catch(GcgcCorruptedRegisterException cre)
		{
			_log.error(cre.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
		}
		catch(GcqsQuerySystemException qse)
		{
			_log.error(qse.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(qse, _errorBundle);
		}
		finally
		{
			// Runs on success and on every exception, returning the connection to the pool. conn
			// stays null only when getConnection was not reached.
			if (conn != null)
			{
				dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
				conn = null;
			}
		}

		//	Devolvemos el result
		_log.trace("END CenCmbSieCcInterfaceMovementsServlet");
		return rs;
	}

	/**
	* Genera el Result con los saldos y la lista de movimientos de la cuenta.
	* @param movList lista de movimientos devueltos por el broker.
	* @param saldoList lista con el saldo inicial y el saldo final.
	* @return CenCmbSieCcMovementsResultDOMImpl result
	 * @throws InvalidResult 
	*/
	private CenCmbSieCcMovementsResultDOMImpl genMovementsList(ArrayList movList, ArrayList saldoList) 
		throws InvalidResult
	{
		CenCmbSieCcMovementsResultDOMImpl result					= new CenCmbSieCcMovementsResultDOMImpl();				
		ICenCmbSieCcMovementsResult.MovementsList movementsList	= new ICenCmbSieCcMovementsResult.MovementsList();
		ICenCmbSieCcMovementsResult.MovementsList.Movement movement = null;
		
		// Balances are set only when both positions exist. consultationBalance returns either two
		// entries or none, so an empty list leaves both balances unset.
		if (saldoList != null && saldoList.size() > _POS_SALDO_FIN)
		{
			//	Generamos saldo inicial y final
			result.setSaldoInicial(CenCmbSieCcInterfaceDecFmt.formatSIEToOcen
					((String)saldoList.get(_POS_SALDO_INI)));
			result.setSaldoFinal(CenCmbSieCcInterfaceDecFmt.formatSIEToOcen
					((String)saldoList.get(_POS_SALDO_FIN)));
		}
		
		// movList is null when the account is not found. In that case no movements list is
		// attached at all, not even an empty one.
		if (movList != null)
		{
			//	Generamos la lista de movimientos
			CenCmbSieCcInterfaceReturnData movementData = null;
			int iNumMovs = movList.size();
			
			for (int i = 0; i < iNumMovs; i++)
			{
				movementData = (CenCmbSieCcInterfaceReturnData) movList.get(i);
				movement = new ICenCmbSieCcMovementsResult.MovementsList.Movement();
		
				movement.setFecha(CenCmbSieCcInterfaceCalendar.getOcenDate(movementData.getFechaContable()));
				// "D" puts the amount in the debit column and "C" in the credit column. The other
				// column is set to 0. Any other indicator leaves both at 0.
				if (movementData.getDebeHaber().equals(_DEBE))
				{
					movement.setDebe(CenCmbSieCcInterfaceDecFmt.formatSIEToOcen(movementData.getImporte()));
				}	//	end IF
				else
				{
					movement.setDebe(0);
				}	//	end ELSE
				if (movementData.getDebeHaber().equals(_HABER))
				{
					movement.setHaber(CenCmbSieCcInterfaceDecFmt.formatSIEToOcen(movementData.getImporte()));
				}	//	end IF
				else
				{
					movement.setHaber(0);
				}	//	end ELSE
				movement.setDescripcion(movementData.getDescripcion());
				movement.setDocSoporte(movementData.getDocumentoSoporte());
				movement.setReferencia(movementData.getReferenciaInterna());

				//	AÃ±adimos movimiento a la lista de movimientos
				movementsList.addMovement(movement);
			}	//	fin del FOR
		
			//	AÃ±adimos la lista de movimientos al result
			result.setMovementsList(movementsList);
			
		}	//	fin del IF
		
		//	Devolvemos el result con los datos de respuesta
		return result;	
		
   }	//	end genMovementsList

   /***
	**  Obtiene los parÃ¡metros de request del servicio
	**  @param rq, objeto con la informaciÃ³n de request del servicio
	 * @param conn Connection
	**/
	private void loadAttributes(ICenCmbSieCcMovementsRequest rq, Connection conn)
				throws InvalidRequest
	{
		_userId			= rq.getUser().getId();
		_country			= rq.getCountry().getCountryCode();
		_language		= rq.getLanguage().getLanguageCode();
		// The error messages follow the locale built from the request's language and country.
		_errorBundle	= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                         new Locale(_language, _country));
		_userName	= rq.getUser().getName();
		_profileId  = rq.getProfile().getId();
		// The header is built from the request and the open connection. This is why loadAttributes
		// takes conn.
		_header     = new CenRqHeaderData(rq, conn);

   }   //   end loadAttributes

	//	Atributos de la clase
	private Log								_log					= Log.getInstance();
	private long							_profileId			= 0;
	private String							_userName			= null;
	private long							_userId				= 0;
	private String							_country				= null;
	private String							_language			= null;
	private CenRqHeaderData				_header				= null;		
	private ResourceBundle				_errorBundle		= null;

	/**
	 * These positions match the order in which consultationBalance adds the initial and final
	 * balances.
	 */
	private final int						_POS_SALDO_INI		= 0;
	private final int						_POS_SALDO_FIN		= 1;
	/**
	 * Debit indicator as returned in the interface's movement rows.
	 */
	private static final String		_DEBE					= "D";
	/**
	 * Credit indicator as returned in the interface's movement rows.
	 */
	private static final String		_HABER				= "C";

}   //   end CenCmbSieCcInterfaceMovementsServlet class
