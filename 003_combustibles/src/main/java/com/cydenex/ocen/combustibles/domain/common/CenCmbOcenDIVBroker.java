package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.components.SIEOplCont.ComponenteContable;
import com.cydenex.div.components.SIEOplCont.DocumentoSoporte;
import com.cydenex.div.components.SIEOplCont.ObjectFactory;
import com.cydenex.div.components.SIEOplCont.Operacion;
import com.cydenex.div.components.SIEOplCont.UsuarioBBDD;
import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.request.User;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceData;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceParams;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import javax.xml.bind.JAXBException;
import java.util.List;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;

/**
 * Broker that builds the SIE accounting and backdown components and sends them
 * through the DIV client.
 */
public class CenCmbOcenDIVBroker {
	private String _sieIdHecho = null;
	private String _sieIdComponent = null;

	/**
	 * Every catch block calls this logger. If it is null when an error is caught, the catch itself
	 * throws a NullPointerException, and that one leaves the method.
	 *
	 * Variable de clase que contiene el objeto log.
	 */
	private Log _log = null;
	private ResourceBundle _errorBundle = null;

	private DIVRequest _divRequest = null;
	private User _user = null;
	private Message _message = null;
	/**
	 * These parameters supply every code, unit, descriptor and factor written into the lines. They
	 * are read without a null check, so they must be set before setOfficeControlEntries runs.
	 * Otherwise the read at divFactor throws, the outer catch logs it, and no component of that
	 * call is built.
	 *
	 * Parametros de control de oficina.
	 */
	private CenCmbOfficeControlConstants _parms = null;
	private Connection _conn = null;

	private ObjectFactory _sieFactory = null;
	/**
	 * These types are fully qualified because the simple names ObjectFactory and ComponenteContable
	 * are already imported from SIEOplCont. The SIEOplRet and DESFtpCont classes share those names.
	 */
	private com.cydenex.div.components.SIEOplRet.ObjectFactory _sieRetFactory = null;
	private com.cydenex.div.components.SIEOplRet.ComponenteContable _sieRetComp = null;
	private ComponenteContable _sieAccComp = null;

	private static final String _PERIOD_FORMAT = "yyyyMM";

	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Default constructor
	 */
	public CenCmbOcenDIVBroker()  { }

	/**
	 * Constructor
	 * @param conn, connection with database.
	 * @param log, logger.
	 * @param messageBundle, string table.
	 * @param parms, office control constants.
	 */
	public CenCmbOcenDIVBroker(Connection conn, Log log, ResourceBundle messageBundle,
			CenCmbOfficeControlConstants parms){
		// Only this constructor creates the request, user and message. After the default
		// constructor, every setter and invoke method runs into null fields.
		_conn = conn;
		_log = log;
		_errorBundle = messageBundle;
		_divRequest = new DIVRequest();
		_user = new User();
		_message = new Message();
		_parms = parms;
	}

	/**
	 * Method getOcenDivSequenceId, returns the identifier to use in the DIV interface.
	 *
	 * @param  String ocenDivPrefix.
	 * @return String.
	 * @exception SQLException 	If a database error occurs.
	 * @exception BusinessRuleException
	 * */
	private String getOcenDivSequenceId(String ocenDivPrefix) throws SQLException, BusinessRuleException{
		Pool pool = Pool.getInstance();
		// The sequence number is appended straight after the prefix: a prefix "OC" with value 57
		// gives "OC57".
		long seq = pool.getSequence("SEQUENCE_OCEN_DIV_ORIGINREF");
		pool = null;

		StringBuffer finalSequence = new StringBuffer(ocenDivPrefix);
		finalSequence.append(seq);

		return finalSequence.toString();
	}


	/**
	 * Method setMsgAccDate
	 * @param date, accounting date.
	 * */
	public void setMsgAccDate(Date date){
		// Only year, month and day are set below, so the hour, minute and second of the moment of
		// the call stay in the accounting date.
		Calendar cal = Calendar.getInstance();

		String strDate = CenCmbDate.getDateString(date);

		cal.set(Calendar.YEAR, Integer.parseInt(strDate.substring(0, 4)));
		// Calendar months count from zero, so the two-digit month is parsed and then lowered by
		// one; for a month part of "03" the field ends at 2, which Calendar reads as March. The
		// substrings assume getDateString returns "yyyy-MM-dd".
		cal.set(Calendar.MONTH, Integer.parseInt(strDate.substring(5, 7)) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDate.substring(8)));

		_message.setFecCont(cal);
	}

	/**
	 * Method setIdHecDiv
	 * @param idHecho, id registered in DIV.
	 * */
	public void setIdHecDiv(String idHecho){
		_message.setIdHecDiv(idHecho);
	}

	/**
	 * Method setMsgCompany
	 * @param company, company.
	 * */
	public void setMsgCompany(String company){
		_message.setCompany(company);
	}

	/**
	 * Method setMsgDescription
	 * @param desc, description.
	 * */
	public void setMsgDescription(String desc){
		_message.setDescription(desc);
	}

	/**
	 * Method setMsgType
	 * @param msgType, the type of message.
	 * */
	public void setMsgType(String msgType){
		_message.setType(msgType);
	}

	/**
	 * Method setMsgFrom
	 * @param msgFrom, the origin of the message.
	 * */
	public void setMsgFrom(String msgFrom){
		_message.setFrom(msgFrom);
	}

	/**
	 * Method setDIVUserInfo
	 * @param userLogin, user.
	 * @param userPassword, password.
	 * */
	public void setDIVUserInfo(String userLogin, String userPassword){
		_user.setLogin(userLogin);
		_user.setPassword(userPassword);

		// The invoke methods never attach a user themselves, so this call must come before them.
		_divRequest.setUser(_user);
	}

	/**
	 * Method setSieInterfaceData
	 * @param data
	 * */
	public void setSieInterfaceData(CenCmbSieCcInterfaceData[] data){
		try{
			_sieFactory = new ObjectFactory();

			// The component is created even for an empty array. In that case it is sent with no
			// type and no support document.
			_sieAccComp = _sieFactory.createComponenteContable();

			// Header fields, dates and the total amount come from the first row only, so all rows
			// are expected to share them.
			if( data.length > 0){
				_sieAccComp.setTipo(_parms.getCompTypeSieAccounting());

				UsuarioBBDD dbUser = _sieFactory.createUsuarioBBDD();
				dbUser.setLogin(data[0].getUsuarioBbdd());
				dbUser.setPasswd(data[0].getPassBbdd());
				_sieAccComp.setUsuarioBbdd(dbUser);
				_sieAccComp.setSistema(data[0].getSistema());
				_sieAccComp.setUsuario(data[0].getUsuario());
				_sieAccComp.setEmpresa(data[0].getEmpresa());
				_sieAccComp.setUniOperativ(data[0].getUniOperativ());
				_sieAccComp.setCentroOrigen(data[0].getCentroOrigen());

				_sieAccComp.setOpcion(data[0].getOpcion());

				DocumentoSoporte supportDoc = null;

				supportDoc = _sieFactory.createDocumentoSoporte();
				supportDoc.setCodigo(data[0].getDocSoporte());
				supportDoc.setDescHecho(data[0].getDescHecho());

				StringBuffer sDate = new StringBuffer();
				// The operation and accounting dates must be eight characters in "yyyyMMdd" form.
				// They are rebuilt as "yyyy-MM-dd" because Date.valueOf rejects any other pattern.
				// A shorter string makes substring throw.
				sDate.append(data[0].getFecOper().substring(0, 4));
				sDate.append("-");
				sDate.append(data[0].getFecOper().substring(4,6));
				sDate.append("-");
				sDate.append(data[0].getFecOper().substring(6));

				Date date = null;
				date = Date.valueOf(sDate.toString());
				supportDoc.setFecOper(date);

				sDate = new StringBuffer();
				sDate.append(data[0].getFecCont().substring(0, 4));
				sDate.append("-");
				sDate.append(data[0].getFecCont().substring(4, 6));
				sDate.append("-");
				sDate.append(data[0].getFecCont().substring(6));

				date = null;
				date = Date.valueOf(sDate.toString());
				supportDoc.setFecCont(date);

				for(int i = 0; i < data.length; i++){
					Operacion op = _sieFactory.createOperacion();
					op.getEntidad().add(data[i].getEntidad1());
					// An empty second entity is left out. The two data values always take two
					// slots, with "" as a placeholder, so their positions stay fixed. None of
					// these fields may be null, because equals is called on them directly.
					if( !data[i].getEntidad2().equals("")){
						op.getEntidad().add(data[i].getEntidad2());
					}
					if( !data[i].getDato1().equals("")){
						op.getDato().add(data[i].getDato1().trim());
					}else{
						op.getDato().add("");
					}
					if( !data[i].getDato2().equals("")){
						op.getDato().add(data[i].getDato2().trim());
					}else{
						op.getDato().add("");
					}

					op.setCentroDestino(data[i].getCentroDestino());
					op.setImpCont(data[i].getImpCont());
					op.setRefSistOrigOpe(data[i].getRefSistOrig());
					if( !data[i].getRefInt1().equals("")){
						op.getRefInt().add(data[i].getRefInt1());
					}
					supportDoc.getOperacion().add(op);
					if( !data[i].getProyecto().equals("")){
						op.setProyecto(data[i].getProyecto());
					}
				}

				// Only the decimal point is swapped for a comma, so "1234.56" becomes "1234,56".
				supportDoc.setImpTotalCont(data[0].getImpTotalCont().replace('.', ','));
				supportDoc.setUnidadDiv(_parms.getMoneyEuro());
				_sieAccComp.getDocSoporte().add(supportDoc);

			}
		}catch(Exception e){
			_log.error("Error setSieInterfaceData: " + e.getMessage());
		}
	}


	/**
	 * Method setSieRetData
	 * @param data, data to fill the component to retrocede.
	 * */
	public void setSieRetData(CenCmbSieCcInterfaceData[] data){
		try{
			_sieRetFactory = new com.cydenex.div.components.SIEOplRet.ObjectFactory();
			_sieRetComp = _sieRetFactory.createComponenteContable();
			if( data.length > 0){
				_sieRetComp.setTipo(_parms.getCompTypeSieBackdown());
				_sieRetComp.setUsuario(data[0].getUsuario());
				_sieRetComp.setEmpresa(data[0].getEmpresa());
				_sieRetComp.setDocSoporte(data[0].getDocSoporte());
				_sieRetComp.setOpcion(data[0].getOpcion());
				_sieRetComp.setTipoRetrocesion(data[0].getTipo());
				_sieRetComp.setSecHecho(data[0].getSecHecho());
			}
		}catch(Exception e){
			_log.error("Error setSieRetData: " + e.getMessage());
		}
	}


	/**
	 * Method invokeRetSieInterface
	 * @return DIVResponse
	 * @throws Exception
	 * */
	public DIVResponse invokeRetSieInterface() throws Exception{
		// Debug.
		boolean trace = true;

		_log.trace("BEGIN invokeRetSieInterface");
		try{
			Object components[] = new Object[1];
			components[0] = _sieRetComp;
			String[] originRefId = new String[1];
			originRefId[0] = getOcenDivSequenceId(_parms.getOcenDivPrefix());
			// An empty component-id array means the backdown refers to no earlier component.
			String[] msgComponentId = new String[0];

			// The doubled quotes keep the support document inside its SQL literal. The fact
			// sequence is appended without quotes. Only the first matching note supplies the fact
			// id.
			if( _sieRetComp.getDocSoporte() != null && _sieRetComp.getSecHecho() != null){
				Vector notes = null;
				StringBuffer where = new StringBuffer();
				where.append("DOC_SOPORTE = '");
				where.append(String.valueOf(_sieRetComp.getDocSoporte()).replace("'", "''"));
				where.append("' AND ");
				where.append("SECUENCIA_HECHO = ");
				where.append(_sieRetComp.getSecHecho());

				notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");

				if( notes.size() > 0){
					CencmbRatiosSieCcApuntes note = null;
					note = (CencmbRatiosSieCcApuntes) notes.get(0);
					_message.setIdHecDiv(note.getIdHechoContable());
				}
			}

			_message.loadMessageComponents(components, originRefId, msgComponentId);

			_divRequest.setMessage(_message);

			DIVClient client = new DIVClient(_parms.getDivWsEndPoint());
			DIVResponse divResponse = null;
			divResponse = client.process(_divRequest);

			// Debug.
			if( trace){ printResponse(divResponse);}

			_log.trace("END invokeRetSieInterface");
			return divResponse;
		}catch(Exception e){
			// The error is logged and rethrown. The sequence value drawn above is not reused on a
			// later call.
			_log.error("Error invokeRetSieInterface: " + e.getMessage());
			throw e;
		}
	}


	/**
	 * Method invokeRetSieInterfaceDeviation
	 * @return DIVResponse
	 * @throws Exception
	 * */
	public DIVResponse invokeRetSieInterfaceDeviation() throws Exception{
		// Debug.
		boolean trace = true;

		_log.trace("BEGIN invokeRetSieInterfaceDeviation");
		try{
			Object components[] = new Object[1];
			components[0] = _sieRetComp;

			String[] originRefId = new String[1];
			originRefId[0] = getOcenDivSequenceId(_parms.getOcenDivPrefix());
			String[] msgComponentId = new String[0];

			if( _sieRetComp.getDocSoporte() != null && _sieRetComp.getSecHecho() != null){
				Vector notes = null;
				StringBuffer where = new StringBuffer();
				where.append("DOC_SOPORTE = '");
				where.append(String.valueOf(_sieRetComp.getDocSoporte()).replace("'", "''"));
				where.append("' AND ");
				where.append("SECUENCIA_HECHO = ");
				where.append(_sieRetComp.getSecHecho());

				notes = CencmbRatiosSieCcDesvios.search(_conn, where.toString(), "");
				if( notes.size() > 0){
					CencmbRatiosSieCcDesvios note = null;
					note = (CencmbRatiosSieCcDesvios) notes.get(0);
					_message.setIdHecDiv(note.getIdHechoContable());
				}
			}

			_message.loadMessageComponents(components, originRefId, msgComponentId);
			_divRequest.setMessage(_message);

			DIVClient client = new DIVClient(_parms.getDivWsEndPoint());

			DIVResponse divResponse = null;
			divResponse = client.process(_divRequest);

			// Debug.
			if( trace){ printResponse(divResponse);}

			_log.trace("END invokeRetSieInterfaceDeviation");
			return divResponse;
		}catch(Exception e){
			_log.error("Error invokeRetSieInterfaceDeviation: " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Method invokeSieInterface
	 * @return DIVResponse
	 * @throws Exception
	 * */
	public DIVResponse invokeSieInterface() throws Exception {
		// Debug.
		boolean trace = true;

		_log.trace("BEGIN invokeSieInterface");
		try{
			Object components[] = new Object[1];
			components[0] = _sieAccComp;
			String[] originRefId = new String[1];
			originRefId[0] = getOcenDivSequenceId(_parms.getOcenDivPrefix());
			String[] msgComponentId = null;
			// A component id turns the message into a correction of that component. Without one,
			// an empty id array is sent and correction is switched off.
			if( _sieIdComponent != null){
				msgComponentId= new String[1];
				msgComponentId[0] = _sieIdComponent;
				_message.setCorrection(true);
			}else {
				msgComponentId = new String[0];
				_message.setCorrection(false);
			}

			// The fact id is chosen in this order: the field value, then the accounting notes in
			// the database, then, only for monthly types, the office control lookup. Company "AN"
			// gets none from that last step. If every step finds nothing, any id set earlier
			// through setIdHecDiv stays on the message.
			if( _sieIdHecho == null){
				String hecDiv = findSieHecDivInDb();
				if( hecDiv != null){
					_message.setIdHecDiv(hecDiv);
				}else{
					// setMsgType and setMsgCompany must be called before this method, since both
					// values are compared here without a null check. setMsgAccDate is also
					// required, because findSieHecDivInDb reads the accounting date.
					if( _message.getType().equals(_parms.getMsgTypeMonthlyEntry()) ||
						_message.getType().equals(_parms.getMsgTypeMonthlyConsumption())){
						if( _message.getCompany().equals("AN")){
							// For company AN the identifier of hec_div is not sent.
							hecDiv = null;
						}else{
							// The flag is true for a monthly entry and false for a monthly
							// consumption.
							hecDiv = findOfficeControlHecDivInDb(_message.getType().equals(_parms.getMsgTypeMonthlyEntry()));
						}
						if( hecDiv != null){
							_message.setIdHecDiv(hecDiv);
						}
					}
				}
			}else{
				_message.setIdHecDiv(_sieIdHecho);
			}

			_message.loadMessageComponents(components, originRefId, msgComponentId);
			_divRequest.setMessage(_message);

			DIVClient client = new DIVClient(_parms.getDivWsEndPoint());
			DIVResponse divResponse = null;
			divResponse = client.process(_divRequest);

			// Debug.
			if( trace){ printResponse(divResponse);}
			_log.trace("END invokeSieInterface");
			return divResponse;
		}catch(Exception e){
			_log.error("Error invokeSieInterface: " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Method findSieHecDivInDb, returns the hec div identifier if it
	 * exists in the database.
	 * @return String.
	 * @throws Exception.
	 * */
	private String findSieHecDivInDb() throws Exception {
		String hecDiv = null;
		_log.trace("BEGIN findSieHecDivInDb");

		try {
			StringBuffer where = new StringBuffer();
			Vector rows = null;
			Date date = null;

			where = new StringBuffer();
			where.append(" COD_EMPRESA_SIE = '");

			where.append(String.valueOf(_message.getCompany()).replace("'", "''"));
			where.append("' AND COD_CENTRAL IS NOT NULL ");

			where.append(" AND ENVIO_SIE = 1 ");

			rows = CencmbSieCcUupp.search(_conn, where.toString(), "");

			Vector centrals = new Vector();
			// With no plants flagged for sending, no fact id is looked up and null is returned.
			if( rows.size() <= 0){
				return hecDiv;
			}

			for(int i = 0; i < rows.size(); i++){
				CencmbSieCcUupp uupp = (CencmbSieCcUupp) rows.get(i);
				long codCentral = uupp.getCodCentral();

				// Codes are kept only once, so the IN list has no duplicates.
				if( !centrals.contains(new Long(codCentral))){
					centrals.add(new Long(codCentral));
				}
			}

			// Vector.toString gives "[1, 2]"; cutting the brackets leaves "1, 2" for the IN list.
			// The check above guarantees at least one row, so the list is never empty.
			String strCentrals = centrals.toString();
			strCentrals = strCentrals.substring(1, strCentrals.length() - 1);

			CenCmbSieCcInterfaceParams sieParms = null;
			sieParms = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

			CencmbRatiosSieCcApuntes note = null;
			rows = null;
			date = null;
			// Converts the accounting Calendar to a java.sql.Date for the date helpers below.
			date = new java.sql.Date(_message.getFecCont().getTime().getTime());

			where= new StringBuffer();

			where.append(" (COD_CENTRAL IN (");
			where.append(strCentrals);
			where.append(")");

			// For company "UG", rows with no central also match. The outer parenthesis keeps that
			// OR from escaping the AND conditions added below.
			if ( _message.getCompany().equals("UG")) {
				where.append(" OR COD_CENTRAL IS NULL)");
			}else {
				where.append(")");
			}

			// Daily messages match on FECHA_BATCH and monthly ones on FECHA_RATIO. Any type other
			// than daily entry, daily consumption or monthly entry falls through to the monthly
			// consumption branch.
			if( _message.getType().equals(_parms.getMsgTypeDailyEntry())){
				where.append(" AND COD_TIPO_OPERACION IN ('");
				where.append(sieParms.getPlantEntries());
				where.append("', '");
				where.append(sieParms.getPlantEntriesCoalImport());
				where.append("', '");
				where.append(sieParms.getPortEntries());
				where.append("', '");
				where.append(sieParms.getPlantPurchases());
				where.append("', '");
				where.append(sieParms.getPlantPurchasesCoalImport());
				where.append("', '");
				where.append(sieParms.getPortPurchasesCoal());
				where.append("')");

				where.append(" AND FECHA_BATCH = TO_DATE('");
				where.append(CenCmbDate.calculaFecha(date,"DIA", 1));
				where.append("', 'YYYY-MM-DD')");
			}else if( _message.getType().equals(_parms.getMsgTypeDailyConsumption())){
				where.append(" AND COD_TIPO_OPERACION = '");
				where.append(sieParms.getConsumptions());
				where.append("'");
				where.append(" AND FECHA_BATCH = TO_DATE('");
				where.append(CenCmbDate.calculaFecha(date, "DIA", 1));
				where.append("', 'YYYY-MM-DD')");
			}else if( _message.getType().equals(_parms.getMsgTypeMonthlyEntry())){
				where.append(" AND COD_TIPO_OPERACION IN ('");
				where.append(sieParms.getPlantEntries());
				where.append("', '");
				where.append(sieParms.getPlantEntriesCoalImport());
				where.append("', '");
				where.append(sieParms.getPortEntries());
				where.append("', '");
				where.append(sieParms.getPlantPurchases());
				where.append("', '");
				where.append(sieParms.getPlantPurchasesCoalImport());
				where.append("', '");
				where.append(sieParms.getPortPurchasesCoal());
				where.append("')");
				where.append(" AND FECHA_RATIO = TO_DATE('");
				where.append(CenCmbDate.firstDay(date));
				where.append("', 'YYYY-MM-DD')");
			}else{
				where.append(" AND COD_TIPO_OPERACION = '");
				where.append(sieParms.getConsumptions());
				where.append("'");
				where.append(" AND FECHA_RATIO = TO_DATE('");
				where.append(CenCmbDate.firstDay(date));
				where.append("', 'YYYY-MM-DD')");
			}

			where.append(" AND ID_HECHO_CONTABLE IS NOT NULL ");

			rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(),"");

			if( rows.size() > 0){
				note = (CencmbRatiosSieCcApuntes) rows.get(0);

				// Only the first row is used. The null check is kept even though the query already
				// excludes null ids.
				if( !note.isNullIdHechoContable()){
					hecDiv = note.getIdHechoContable();
				}
			}
		}catch( Exception e){
			// Unlike the setters, lookup failures are logged and then rethrown to the caller.
			_log.error("Error findSieHecDivInDb: " + e.getMessage());
			throw e;
		}

		_log.trace("END findSieHecDivInDb");
		return hecDiv;
	}

	/*
	 * Collects, for one dispatch, the data needed to generate compensating (abono) concepts. Each
	 * concept keeps a status flag, an IdCc identifier and an OR reference. Pci fields are filled from
	 * the source's Term getters, Eur fields from its Val getters and PhUnits fields from its Cant
	 * getters.
	 */
	
	
	/**
	 * Shared by the entry and consumption loaders. Whichever loader runs last decides this value,
	 * and a source without an accounting fact id resets it to null.
	 */
	//Identificador del Hecho Contable (IdHec Div)
	private String _idHecho = null;
	
	//	Identificadores para abono del concepto  
	
	// FUEL CONSUMIDO
	/**
	 * IdCc strings, one per DESFtpCont component above, matched by the shared name stem.
	 */
	private String _ocPciFuelConIdCc = null;
	private String _ocEurFuelConIdCc = null;
	private String _ocPhUnitsFuelConIdCc = null;
	
	private String _ocPciFuelOutIdCc = null;		// En caso de consumos de pila	
	
	//  FUEL COMPRAS EN EL PERIODO
	/**
	 * Source ids sent with each component. They are placed in the same slot order as the
	 * components.
	 */
	private String _ocPciFuelPurIdCc = null;
	private String _ocEurFuelPurIdCc = null;
	private String _ocPhUnitsFuelPurIdCc = null;
	//	EXISTENCIAS AL FINAL DEL PERIODO
	private String _ocPciFuelExisIdCc = null;
	private String _ocEurFuelExisIdCc = null;
	private String _ocPhUnitsFuelExisIdCc = null;
	
	//	FUEL AJUSTE 
	// Regulaciones bajas (menos consumo)
	private String _ocPciRegOutIdCc= null;
	private String _ocPhUnitsRegConsIdCc = null;
	
	//	Regulaciones altas (compras y existencias)
	private String _ocPciRegPurIdCc = null;
	private String _ocPhUnitsRegPurIdCc = null;
	private String _ocPciRegExisIdCc = null;
	private String _ocEurRegExisIdCc = null;
	private String _ocPhUnitsRegExisIdCc = null;

	//	FUEL EXPEDIDO (TRANSPORTE)
	private String _ocPciExpedIdCc = null;;
	private String _ocPhUnitsExpedIdCc = null;
	
	//	FUEL TRANSVASADO (REGASIFICADO O LICUADO SEGUN DESTINO)
	private String _ocPciTransIdCc = null;
	private String _ocPhUnitsTransIdCc = null;

	//-----------------------------------------------------------		
	
	//	HECHOS COMPENSADOS: Referencias a abonar 
	
	//  FUEL CONSUMIDO
	/**
	 * OR strings, one per DESFtpCont component, matched by the shared name stem.
	 */
	private String _ocPciFuelConOR = null;
	
	private String _ocEurFuelConOR = null;
	private String _ocPhUnitsFuelConOR = null;
	
	private String _ocPciFuelOutOR = null;		// En caso de consumos de pila
	
	//  FUEL COMPRAS EN EL PERIODO
	/**
	 * Origin references. They persist across calls, so a second send on the same instance reuses
	 * these values instead of drawing new sequence ids.
	 */
	private String _ocPciFuelPurOR = null;
	private String _ocEurFuelPurOR = null;
	
	//-----------------------------------------------------------
	
	//	EXISTENCIAS AL FINAL DEL PERIODO
	private String _ocPciFuelExisOR = null;
	private String _ocEurFuelExisOR = null;

	//	FUEL AJUSTE 
	// Regulaciones bajas (menos consumo)
	
	private String _ocPciRegOutOR= null;

	//	Regulaciones altas (compras y existencias)
	private String _ocPciRegPurOR = null;
	private String _ocPciRegExisOR = null;
	
	//	FUEL EXPEDIDO (TRANSPORTE)
	private String _ocPciExpedOR = null;;
	private String _ocPhUnitsExpedOR = null;
	
	//	REGULACIONES Y FUEL TRANSVASADO EN EL PERIODO
	private String _ocPhUnitsRegConsOR = null;
	private String _ocPciTransOR = null;
	private String _ocPhUnitsRegPurOR = null;
	
	private String _ocEurRegExisOR = null;
	private String _ocPhUnitsRegExisOR = null;
	
	private String _ocPhUnitsTransOR = null;
	
	//-----------------------------------------------------------	
	
	//	INDICADORES de Generar Conceptos de abono. 
	
	//////////////////////  DESPACHOS
	
	//  FUEL CONSUMIDO
	/**
	 * Status strings, one per DESFtpCont component. Their names drop the _oc prefix but keep the
	 * same stem.
	 */
	private String _pciFuelConStatus = null;
	private String _eurFuelConStatus = null;
	private String _phUnitsFuelConStatus = null; 
	
	//  FUEL CONSUMIDO POR PILA
	private String _pciFuelOutStatus = null;   // En caso de consumos de pila
	
	//	COMPRAS FUEL EN EL PERIODO
	private String _pciFuelPurStatus = null;  
	private String _eurFuelPurStatus = null;  
	private String _phUnitsFuelPurStatus = null;  
	
	//	EXISTENCIAS AL FINAL DEL PERIODO 
	private String _pciFuelExisStatus = null;
	private String _eurFuelExisStatus = null;
	private String _phUnitsFuelExisStatus = null;
	
	//	REGULACIONES
	// Regulaciones bajas (menos consumo)
	private String _pciRegOutStatus = null;
		
	//	Regulaciones altas (compras y existencias)
	private String _pciRegPurStatus = null;  
	private String _phUnitsRegPurStatus = null; 
	
	private String _pciRegExisStatus = null;
	private String _eurRegExisStatus = null;
	private String _phUnitsRegExisStatus = null;
	
	//	FUEL EXPEDIDO (TRANSPORTE)
	private String _pciExpedStatus = null;
	private String _phUnitsExpedStatus = null;

	//  REGULACIONES DE CONSUMOS
	private String _phUnitsRegConsStatus=null;
		
	//	FUEL TRANSVASADO EN EL PERIODO (REGASIFICADO O LICUADO SEGUN DESTINO)
	
	private String _pciTransStatus = null;
	private String _phUnitsTransStatus = null;
	
	// PEAJES
	// Peajes fijos
	/**
	 * The two toll quantities follow the same pattern of Status, IdCc and OR strings. Their
	 * components are declared last, after these strings.
	 */
	private String _eurFuelFTollStatus = null;	
	private String _ocEurFuelFTollIdCc = null;
	private String _ocEurFuelFTollOR   = null;
	
	// Peajes variables
	private String _eurFuelVTollStatus = null;
	// Identificadores para abono del concepto  
	private String _ocEurFuelVTollIdCc = null;
	// Referencias a abonar 	
	private String _ocEurFuelVTollOR = null;
	
	/**
	 * Loads the entry side: purchases, end-of-period stock, their regulations and transfers. It
	 * sets none of the consumption, pila, shipment, consumption-regulation or toll fields, so it
	 * can be combined with saveConsumptionsHecCompIdsAndOR on the same broker; only _idHecho is
	 * written by both.
	 */
	private void saveEntriesHecCompIdsAndOR(CencmbInfoDespacho info) {
		
	 	// Status flags are always overwritten with whatever the source returns, so a flag from an
	 	// earlier call never survives.
	 	_pciFuelPurStatus= info.getFlagTermCompras(); 	// compras relizadas PCI	
		// IdCc and OR values are copied only when the source reports them as non-null. Otherwise
		// the value from an earlier call is kept, so a broker reused across records can pair a
		// fresh flag with an older identifier or reference.
		if (!info.isNullIdCcTermCompras()) 				// Identificador PCI
			_ocPciFuelPurIdCc =  info.getIdCcTermCompras(); 
		if (!info.isNullRoTermCompras()) 
			_ocPciFuelPurOR =  info.getRoTermCompras();
	
		_eurFuelPurStatus= info.getFlagValCompras();
		if (!info.isNullIdCcValCompras()) {
			_ocEurFuelPurIdCc =  info.getIdCcValCompras();
		}
		if (!info.isNullRoValCompras()) 
			_ocEurFuelPurOR =  info.getRoValCompras();
		
		_phUnitsFuelPurStatus= info.getFlagCantCompras();
		if (!info.isNullIdCcCantCompras()) {
			_ocPhUnitsFuelPurIdCc =  info.getIdCcCantCompras();
		}
		if (!info.isNullRoCantCompras()) {
			_ocPhUnitsFuelPurOR =  info.getRoCantCompras();
		}
		
		_pciFuelExisStatus= info.getFlagTermExistencias(); // existencias al final del periodo
		if (!info.isNullIdCcTermExistencias()) {
			_ocPciFuelExisIdCc =  info.getIdCcTermExistencias();
		}
		if (!info.isNullRoTermExistencias()) {
			_ocPciFuelExisOR =  info.getRoTermExistencias();
		}
	
		_eurFuelExisStatus= info.getFlagValExistencias();
		if (!info.isNullIdCcValExistencias()) {
			_ocEurFuelExisIdCc =  info.getIdCcValExistencias();
		}
		if (!info.isNullRoValExistencias()) {
			_ocEurFuelExisOR = info.getRoValExistencias();
		}
		
		_phUnitsFuelExisStatus= info.getFlagCantExistencias();
		if (!info.isNullIdCcCantExistencias()) {
			_ocPhUnitsFuelExisIdCc =  info.getIdCcCantExistencias();
		}
		if (!info.isNullRoCantExistencias()) {
			_ocPhUnitsFuelExisOR =  info.getRoCantExistencias();
		}
		
		// Regulation concepts follow the same rule: the flag is always replaced, while the
		// identifier and reference are replaced only when present.
		_pciRegPurStatus = info.getFlagTermRegulCompras();  	// ajuste para ser igual a las compras
		if (!info.isNullIdCcTermRegulCompras()) {
			_ocPciRegPurIdCc = info.getIdCcTermRegulCompras();
		}
		if (!info.isNullRoTermRegulCompras()) {
			_ocPciRegPurOR = info.getRoTermRegulCompras();
		}
		_phUnitsRegPurStatus = info.getFlagCantRegulCompras();
		if (!info.isNullIdCcCantRegulCompras()) {
			_ocPhUnitsRegPurIdCc = info.getIdCcCantRegulCompras();
		}
		if (!info.isNullRoCantRegulCompras()) {
			_ocPhUnitsRegPurOR = info.getRoCantRegulCompras();
		}
		_pciRegExisStatus = info.getFlagTermRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcTermRegulExistencias()) {
			_ocPciRegExisIdCc = info.getIdCcTermRegulExistencias();
		}
		if (!info.isNullRoTermRegulExistencias()) {
			_ocPciRegExisOR = info.getRoTermRegulExistencias();
		}
		_eurRegExisStatus = info.getFlagValRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcValRegulExistencias()) {
			_ocEurRegExisIdCc = info.getIdCcValRegulExistencias();
		}
		if (!info.isNullRoValRegulExistencias()) {
			_ocEurRegExisOR = info.getRoValRegulExistencias();
		}
		_phUnitsRegExisStatus = info.getFlagCantRegulExistencias();	
		if (!info.isNullIdCcCantRegulExistencias()) {
			_ocPhUnitsRegExisIdCc = info.getIdCcCantRegulExistencias();
		}
		if (!info.isNullRoCantRegulExistencias()) {
			_ocPhUnitsRegExisOR = info.getRoCantRegulExistencias();
		}
		// Transfers carry only Pci and PhUnits concepts; no Eur field is set for them.
		_pciTransStatus = info.getFlagTermTrasvases();	
		if (!info.isNullIdCcTermTrasvases()) {
			_ocPciTransIdCc = info.getIdCcTermTrasvases();
		}
		if (!info.isNullRoTermTrasvases()) {
			_ocPciTransOR = info.getRoTermTrasvases();
		}
		
		_phUnitsTransStatus= info.getFlagCantTrasvases();
		if (!info.isNullIdCcCantTrasvases()) {
			_ocPhUnitsTransIdCc = info.getIdCcCantTrasvases();
		}		
		if (!info.isNullRoCantTrasvases()) {
			_ocPhUnitsTransOR = info.getRoCantTrasvases();
		}		
		
		// Unlike IdCc and OR values, the fact id is cleared when absent. It therefore always
		// reflects the latest record loaded, never a leftover from an earlier one.
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
	}
	
	/**
	 * Same field mapping as saveEntriesHecCompIdsAndOR, read from a deviations record instead of a
	 * dispatch record. A concept added to or moved in one loader has to be mirrored here, or
	 * dispatches and deviations will fill different fields.
	 */
	private void saveEntriesHecCompIdsAndORDeviations(CencmbInfoDespachoDesvios info) {
		
	 	_pciFuelPurStatus= info.getFlagTermCompras(); 	// compras relizadas PCI	
		if (!info.isNullIdCcTermCompras()) 				// Identificador PCI
			_ocPciFuelPurIdCc =  info.getIdCcTermCompras(); 
		if (!info.isNullRoTermCompras()) 
			_ocPciFuelPurOR =  info.getRoTermCompras();
	
		_eurFuelPurStatus= info.getFlagValCompras();
		if (!info.isNullIdCcValCompras()) {
			_ocEurFuelPurIdCc =  info.getIdCcValCompras();
		}
		if (!info.isNullRoValCompras()) 
			_ocEurFuelPurOR =  info.getRoValCompras();
		
		_phUnitsFuelPurStatus= info.getFlagCantCompras();
		if (!info.isNullIdCcCantCompras()) {
			_ocPhUnitsFuelPurIdCc =  info.getIdCcCantCompras();
		}
		if (!info.isNullRoCantCompras()) {
			_ocPhUnitsFuelPurOR =  info.getRoCantCompras();
		}
		
		_pciFuelExisStatus= info.getFlagTermExistencias(); // existencias al final del periodo
		if (!info.isNullIdCcTermExistencias()) {
			_ocPciFuelExisIdCc =  info.getIdCcTermExistencias();
		}
		if (!info.isNullRoTermExistencias()) {
			_ocPciFuelExisOR =  info.getRoTermExistencias();
		}
	
		_eurFuelExisStatus= info.getFlagValExistencias();
		if (!info.isNullIdCcValExistencias()) {
			_ocEurFuelExisIdCc =  info.getIdCcValExistencias();
		}
		if (!info.isNullRoValExistencias()) {
			_ocEurFuelExisOR = info.getRoValExistencias();
		}
		
		_phUnitsFuelExisStatus= info.getFlagCantExistencias();
		if (!info.isNullIdCcCantExistencias()) {
			_ocPhUnitsFuelExisIdCc =  info.getIdCcCantExistencias();
		}
		if (!info.isNullRoCantExistencias()) {
			_ocPhUnitsFuelExisOR =  info.getRoCantExistencias();
		}
		
		_pciRegPurStatus = info.getFlagTermRegulCompras();  	// ajuste para ser igual a las compras
		if (!info.isNullIdCcTermRegulCompras()) {
			_ocPciRegPurIdCc = info.getIdCcTermRegulCompras();
		}
		if (!info.isNullRoTermRegulCompras()) {
			_ocPciRegPurOR = info.getRoTermRegulCompras();
		}
		_phUnitsRegPurStatus = info.getFlagCantRegulCompras();
		if (!info.isNullIdCcCantRegulCompras()) {
			_ocPhUnitsRegPurIdCc = info.getIdCcCantRegulCompras();
		}
		if (!info.isNullRoCantRegulCompras()) {
			_ocPhUnitsRegPurOR = info.getRoCantRegulCompras();
		}
		_pciRegExisStatus = info.getFlagTermRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcTermRegulExistencias()) {
			_ocPciRegExisIdCc = info.getIdCcTermRegulExistencias();
		}
		if (!info.isNullRoTermRegulExistencias()) {
			_ocPciRegExisOR = info.getRoTermRegulExistencias();
		}
		_eurRegExisStatus = info.getFlagValRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcValRegulExistencias()) {
			_ocEurRegExisIdCc = info.getIdCcValRegulExistencias();
		}
		if (!info.isNullRoValRegulExistencias()) {
			_ocEurRegExisOR = info.getRoValRegulExistencias();
		}
		_phUnitsRegExisStatus = info.getFlagCantRegulExistencias();	
		if (!info.isNullIdCcCantRegulExistencias()) {
			_ocPhUnitsRegExisIdCc = info.getIdCcCantRegulExistencias();
		}
		if (!info.isNullRoCantRegulExistencias()) {
			_ocPhUnitsRegExisOR = info.getRoCantRegulExistencias();
		}
		_pciTransStatus = info.getFlagTermTrasvases();	
		if (!info.isNullIdCcTermTrasvases()) {
			_ocPciTransIdCc = info.getIdCcTermTrasvases();
		}
		if (!info.isNullRoTermTrasvases()) {
			_ocPciTransOR = info.getRoTermTrasvases();
		}
		
		_phUnitsTransStatus= info.getFlagCantTrasvases();
		if (!info.isNullIdCcCantTrasvases()) {
			_ocPhUnitsTransIdCc = info.getIdCcCantTrasvases();
		}		
		if (!info.isNullRoCantTrasvases()) {
			_ocPhUnitsTransOR = info.getRoCantTrasvases();
		}		
		
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
	}
	
	/**
	 * Loads the consumption side: consumption, pila consumption and its regulation, shipments,
	 * consumption regulations, and fixed and variable tolls. It sets none of the purchase, stock
	 * or transfer fields.
	 */
	private void saveConsumptionsHecCompIdsAndOR(CencmbInfoDespacho info) {
		 	
	 	_pciFuelConStatus= info.getFlagTermConsumos();
		if (!info.isNullIdCcTermConsumos()) {
			_ocPciFuelConIdCc =  info.getIdCcTermConsumos(); 
		}
		if (!info.isNullRoTermConsumos()) {
			_ocPciFuelConOR =  info.getRoTermConsumos();
		}
		
		_eurFuelConStatus= info.getFlagValConsumos();
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelConIdCc =  info.getIdCcValConsumos();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelConOR =  info.getRoValConsumos();
		}
		
		_phUnitsFuelConStatus= info.getFlagCantConsumos();
		if (!info.isNullIdCcCantConsumos()) {
			_ocPhUnitsFuelConIdCc =  info.getIdCcCantConsumos();
		}
		if (!info.isNullRoCantConsumos()) {
			_ocPhUnitsFuelConOR =  info.getRoCantConsumos();
		}
		
		// Pila consumption and its regulation carry only a Pci concept; this broker has no Eur or
		// PhUnits field for them.
		_pciFuelOutStatus= info.getFlagTermConsumosPila();// Consumos de pila
		if (!info.isNullIdCcTermConsumosPila()) {
			_ocPciFuelOutIdCc =  info.getIdCcTermConsumosPila();
		}
		if (!info.isNullRoTermConsumosPila()) {
			_ocPciFuelOutOR =  info.getRoTermConsumosPila();
		}
		
		_pciRegOutStatus = info.getFlagTermRegulConsumosPila();	// ajuste de los consumos de pila
		if (!info.isNullIdCcTermRegulConsumosPila()) {
			_ocPciRegOutIdCc = info.getIdCcTermRegulConsumosPila();	
		}
		if (!info.isNullRoTermRegulConsumosPila()) {
			_ocPciRegOutOR = info.getRoTermRegulConsumosPila();
		}		
		// Shipments carry Pci and PhUnits concepts only.
		_pciExpedStatus = info.getFlagTermExpediciones();	
		if (!info.isNullIdCcTermExpediciones()) {
			_ocPciExpedIdCc = info.getIdCcTermExpediciones();	
		}
		if (!info.isNullRoTermExpediciones()) {
			_ocPciExpedOR = info.getRoTermExpediciones();	
		}
		_phUnitsExpedStatus = info.getFlagCantExpediciones();	
		if (!info.isNullIdCcCantExpediciones()) {
			_ocPhUnitsExpedIdCc = info.getIdCcCantExpediciones();	
		}
		if (!info.isNullRoCantExpediciones()) {
			_ocPhUnitsExpedOR = info.getRoCantExpediciones();	
		}
		_phUnitsRegConsStatus = info.getFlagCantRegulConsumos();
		if (!info.isNullIdCcCantRegulConsumos()) {
			_ocPhUnitsRegConsIdCc = info.getIdCcCantRegulConsumos();
		}
		if (!info.isNullRoCantRegulConsumos()) {
			_ocPhUnitsRegConsOR = info.getRoCantRegulConsumos();
		}
		// Setting the fact id here replaces any value left by the entry loader, including with
		// null when this record has none.
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
		
		_eurFuelFTollStatus = info.getFlagValPeajeFijo();	
		if (!info.isNullIdCcValPeajeFijo()) {
			_ocEurFuelFTollIdCc = info.getIdCcValPeajeFijo();
		}
		if (!info.isNullRoValPeajeFijo()) {
			_ocEurFuelFTollOR = info.getRoValPeajeFijo();
		}
		
		_eurFuelVTollStatus = info.getFlagValPeajeVar();	
		if (!info.isNullIdCcValPeajeVar()) {
			_ocEurFuelVTollIdCc = info.getIdCcValPeajeVar();
		}
		if (!info.isNullRoValPeajeVar()) {
			_ocEurFuelVTollOR = info.getRoValPeajeVar();
		}
	}
	
	/**
	 * Deviation counterpart of saveConsumptionsHecCompIdsAndOR, with the same field mapping; keep
	 * the two in step.
	 */
	private void saveConsumptionsHecCompIdsAndORDeviations(CencmbInfoDespachoDesvios info) {
		 	
	 	_pciFuelConStatus= info.getFlagTermConsumos();
		if (!info.isNullIdCcTermConsumos()) {
			_ocPciFuelConIdCc =  info.getIdCcTermConsumos(); 
		}
		if (!info.isNullRoTermConsumos()) {
			_ocPciFuelConOR =  info.getRoTermConsumos();
		}
		
		_eurFuelConStatus= info.getFlagValConsumos();
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelConIdCc =  info.getIdCcValConsumos();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelConOR =  info.getRoValConsumos();
		}
		
		_phUnitsFuelConStatus= info.getFlagCantConsumos();
		if (!info.isNullIdCcCantConsumos()) {
			_ocPhUnitsFuelConIdCc =  info.getIdCcCantConsumos();
		}
		if (!info.isNullRoCantConsumos()) {
			_ocPhUnitsFuelConOR =  info.getRoCantConsumos();
		}
		
		_pciFuelOutStatus= info.getFlagTermConsumosPila();// Consumos de pila
		if (!info.isNullIdCcTermConsumosPila()) {
			_ocPciFuelOutIdCc =  info.getIdCcTermConsumosPila();
		}
		if (!info.isNullRoTermConsumosPila()) {
			_ocPciFuelOutOR =  info.getRoTermConsumosPila();
		}
		
		_pciRegOutStatus = info.getFlagTermRegulConsumosPila();	// ajuste de los consumos de pila
		if (!info.isNullIdCcTermRegulConsumosPila()) {
			_ocPciRegOutIdCc = info.getIdCcTermRegulConsumosPila();	
		}
		if (!info.isNullRoTermRegulConsumosPila()) {
			_ocPciRegOutOR = info.getRoTermRegulConsumosPila();
		}		
		_pciExpedStatus = info.getFlagTermExpediciones();	
		if (!info.isNullIdCcTermExpediciones()) {
			_ocPciExpedIdCc = info.getIdCcTermExpediciones();	
		}
		if (!info.isNullRoTermExpediciones()) {
			_ocPciExpedOR = info.getRoTermExpediciones();	
		}
		_phUnitsExpedStatus = info.getFlagCantExpediciones();	
		if (!info.isNullIdCcCantExpediciones()) {
			_ocPhUnitsExpedIdCc = info.getIdCcCantExpediciones();	
		}
		if (!info.isNullRoCantExpediciones()) {
			_ocPhUnitsExpedOR = info.getRoCantExpediciones();	
		}
		_phUnitsRegConsStatus = info.getFlagCantRegulConsumos();
		if (!info.isNullIdCcCantRegulConsumos()) {
			_ocPhUnitsRegConsIdCc = info.getIdCcCantRegulConsumos();
		}
		if (!info.isNullRoCantRegulConsumos()) {
			_ocPhUnitsRegConsOR = info.getRoCantRegulConsumos();
		}
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
		
		_eurFuelFTollStatus = info.getFlagValPeajeFijo();	
		if (!info.isNullIdCcValPeajeFijo()) {
			_ocEurFuelFTollIdCc = info.getIdCcValPeajeFijo();
		}
		if (!info.isNullRoValPeajeFijo()) {
			_ocEurFuelFTollOR = info.getRoValPeajeFijo();
		}
		
		_eurFuelVTollStatus = info.getFlagValPeajeVar();	
		if (!info.isNullIdCcValPeajeVar()) {
			_ocEurFuelVTollIdCc = info.getIdCcValPeajeVar();
		}
		if (!info.isNullRoValPeajeVar()) {
			_ocEurFuelVTollOR = info.getRoValPeajeVar();
		}
	}

    /*
     * Builds the office-control accounting components for fuel dispatch data and keeps them in the
     * instance fields below, one DESFtpCont component per concept and unit. Each call to
     * setOfficeControlEntries replaces the components it rebuilds. Those it skips, by company or after
     * a failure, keep whatever the instance already held.
     */
    /**
     * This is the company id of the current call. Besides filling IdEmpresa on every line, it
     * decides which components are built. The FuelExis and RegExis blocks run only when it equals
     * "UFG".
     */
    /**
     * Company id copied from the last non-empty call. Every line built in that call carries it as
     * IdEmpresa, and it decides whether the stock components are built.
     */
    /**
     * Variable de clase que contiene el ID de la compañia para la consulta y actualizacion activa.
     */
    private String _idCompany = null;
    // JAXB
    /**
     * Recreated on every call with a non-empty vector. An empty vector leaves it, and every
     * component field, exactly as the previous call left them.
     */
    /**
     * Objeto creador de los elementos/clases para la transformacion de las clases en XML/DIV.
     */
    /**
     * Recreated on every non-empty call before any component is built. All lines and components of
     * one call come from this instance.
     */
    private com.cydenex.div.components.DESFtpCont.ObjectFactory _ocFactory = null;
    /**
     * There is one component per concept and unit. Pci components carry therm values, Eur
     * components euro amounts, and PhUnits components physical quantities. FuelPur, RegPur and
     * Trans are built for every company; FuelExis and RegExis only for "UFG". The fields are
     * assigned only inside setOfficeControlEntries.
     *
     * One field per component, overwritten each time its block runs. The stock components are only
     * rebuilt for the company tested below, so for any other company this call leaves them
     * untouched.
     */
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciTransComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsTransComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurRegExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelPurComp = null;

    /**
     * Generates office control entries for each dispatch component.
     * @param data Vector
     */
    public void setOfficeControlEntries(Vector data, String idCompany) {

        // This flag is passed to getIdUpGroupType for every line. It is true only for the three
        // FuelPur components and false for all the others. Each block sets it before building its
        // lines, so the value always matches the component being built.
        boolean b_comprs = false;
        // An exception that escapes the component blocks ends the whole method at the outer catch,
        // which only logs the message. Components assigned before the failure stay in their
        // fields, the later ones keep their previous values, and the caller is not told.
        try {
            // An empty Vector builds nothing and leaves every component field unchanged. A null
            // Vector throws here and is only logged by the outer catch. Every element must be a
            // non-null CencmbInfoDespacho, or the cast or the first getter throws and stops the
            // method.
            if (data.size() > 0) {
                // A new factory is created on each call, and every component and line of this call
                // comes from it.
                this._ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();
                CencmbInfoDespacho info = null;
                // The scan stops at the first record whose group code is null. info ends as that
                // record, or as the last record when no group code is null. Only that one record
                // is handed to saveEntriesHecCompIdsAndOR.
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.isNullCodGrupo()) {
                        break;
                    }
                }
                // _idCompany is assigned before any component is built, because every line copies
                // it into IdEmpresa. A null idCompany lets the three FuelPur components be built.
                // It then throws at the first "UFG" comparison, which the outer catch only logs.
                // Every component after _ocPhUnitsFuelPurComp keeps its previous value.
                this._idCompany = idCompany;
                // Guarda los conjuntos de tripletas de ids HEC OR para cada termino procedente de cmb.
                saveEntriesHecCompIdsAndOR(info);
                // Objetos Linea para cada uno de los componentes perteneciente al ObjectFactory contable.
                Linea line = null;
                // auxiliares
                String period = null;
                double totalValue = 0.0;
                String total = null;
                // Only euro amounts are divided by this factor; therm and physical-unit quantities
                // are written unscaled. The dividend is a double, so the division is
                // floating-point. With a factor of 1000, 1234567.0 becomes 1234.567, not 1234. A
                // factor of 0 yields an infinite or NaN value rather than an exception.
                long divFactor = this._parms.getValueDivFactor();
                boolean process = true;
                double sum = 0.0;
                // This subtype code selects the Wh unit and the MPCS magnitude for physical-unit
                // lines. The parameter is parsed through its toString(), so text that is not a
                // whole number throws NumberFormatException here. That happens before any
                // component of this call is built, and the outer catch only logs it.
                long tipGN = new Long(this._parms.getPhysicalUnitsGN().
                                      toString()).longValue();
                // This subtype code selects the M3 unit for physical-unit lines. Any subtype
                // matching neither this nor tipGN gets the T unit. It is parsed the same way as
                // tipGN and fails the same way.
                long tipGasoleo = new Long(this._parms.getPhysicalUnitsGasoleo().
                                           toString()).longValue();

                //
                // _ocPciFuelPurComp DIV
                //
                this._ocPciFuelPurComp = this._ocFactory.createComponenteContable();
                line = null;
                b_comprs = true;
                // tipo and sistema come from the same two parameters for every component. Only
                // descHecho and unidadDiv differ between components.
                this._ocPciFuelPurComp.setTipo(this._parms.
                                               getCompTypeOfficeControl());
                this._ocPciFuelPurComp.setSistema(this._parms.
                                                  getCmbSystemProcedence());
                this._ocPciFuelPurComp.setDescHecho(this._parms.
                    getDescFuelPurcTerm());
                // Therm components concatenate the unit code in front of the PCI magnitude. Euro
                // components concatenate in the opposite order, magnitude first.
                this._ocPciFuelPurComp.setUnidadDiv(this._parms.
                                                    getUnitTherms() +
                                                    this._parms.
                                                    getMagnitudePCI());

                // Una sola linea para el total.
                process = true;
                // The zero test is an exact floating-point comparison on the sum over all records,
                // not a check of each record. Records whose values cancel, such as 5.0 and -5.0,
                // also count as zero. They get the single empty line even though some records are
                // non-zero. The same rule applies to every component below.
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getTermCompras();
                }
                // With a zero sum the component gets exactly one line with an empty Valor, built
                // from one record. process is cleared, so the per-record loop below never runs and
                // no other line is added. totalValue stays 0.0, so ImpTotalCont is the formatted
                // zero.
                if (sum == 0.0) {
                    process = false;
                    // The first record, not the one found by the group-code scan, supplies the
                    // period, the UP ids and the value date of the placeholder line.
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    // The period id is a four-digit year followed by a two-digit month, taken from
                    // each record's own period. Records with different periods produce lines with
                    // different period ids inside the same component.
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    // Therm and physical-unit lines carry no currency; only euro lines set
                    // IdMoneda.
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelPurcTherms());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitTherms());
                    line.setIdMagnitud(this._parms.getMagnitudePCI());
                    // An empty string, not zero, marks the placeholder line of a component whose
                    // values sum to zero.
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                    this._ocPciFuelPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;
                // This loop runs only when the sum was non-zero. Records whose own value is
                // exactly 0.0 are skipped, so the line count equals the number of non-zero
                // records. Negative values still produce a line and reduce the total.
                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getTermCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(),
                            info.getCodGrupo(), info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelPurcTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        // Therm purchase values are written as they come, without divFactor.
                        double value = info.getTermCompras();
                        // totalValue accumulates the unformatted doubles, so ImpTotalCont is
                        // formatted once from the raw sum. It is not built by adding the formatted
                        // line values. If getFormatoImporte rounds, the total can differ from the
                        // sum of the printed lines in the last digit.
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        // Every '.' in the formatted text becomes ',', giving a decimal comma: the
                        // text 1234.50 becomes 1234,50. Any other '.' the formatter puts in the
                        // string is replaced as well.
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciFuelPurComp.getLinea().add(line);
                    }
                }
                // The component total gets the same decimal-comma conversion as its lines.
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPciFuelPurComp.setImpTotalCont(total);

                //
                // _ocEurFuelPurComp DIV
                //
                this._ocEurFuelPurComp = this._ocFactory.createComponenteContable();
                line = null;
                b_comprs = true;
                this._ocEurFuelPurComp.setTipo(this._parms.
                                               getCompTypeOfficeControl());
                this._ocEurFuelPurComp.setSistema(this._parms.
                                                  getCmbSystemProcedence());
                this._ocEurFuelPurComp.setDescHecho(this._parms.
                    getDescFuelPurcKeur());
                // The euro unit label puts the magnitude before the unit, the reverse of the therm
                // components.
                this._ocEurFuelPurComp.setUnidadDiv(this._parms.
                                                    getMagnitudeEuro() +
                                                    this._parms.getUnitEuro());
                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // The sum is taken on the raw getValCompras before any division, so whether
                    // this component gets a placeholder does not depend on divFactor.
                    sum += info.getValCompras();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    // Euro lines carry the euro currency code; the therm and physical lines leave
                    // IdMoneda null.
                    line.setIdMoneda(this._parms.getMoneyEuro());
                    line.setIdConcepto(this._parms.getIndFuelPurcKEuro());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitEuro());
                    line.setIdMagnitud(this._parms.getMagnitudeEuro());
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                    this._ocEurFuelPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getValCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);

                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndFuelPurcKEuro());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        // Euro purchase amounts are scaled by divFactor before formatting. For
                        // example, getValCompras 2500000.0 with a factor of 1000 gives 2500.0.
                        // That scaled value, not the raw amount, goes into both the line and
                        // totalValue.
                        double value = info.getValCompras() / divFactor;
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurFuelPurComp.getLinea().add(line);
                    }
                }
                // totalValue holds the already scaled amounts, so the euro total is on the same
                // scale as its lines.
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocEurFuelPurComp.setImpTotalCont(total);

                // Físicas
                //
                // _ocPhUnitsFuelPurComp DIV
                //
                this._ocPhUnitsFuelPurComp = this._ocFactory.
                                             createComponenteContable();
                line = null;
                b_comprs = true;
                this._ocPhUnitsFuelPurComp.setTipo(this._parms.
                                                   getCompTypeOfficeControl());
                this._ocPhUnitsFuelPurComp.setSistema(this._parms.
                    getCmbSystemProcedence());
                this._ocPhUnitsFuelPurComp.setDescHecho(this._parms.
                    getDescFuelPurcPhUnits());
                // Physical components use one generic physical-units label for unidadDiv. Each
                // line's own IdUnidad depends on the fuel subtype.
                this._ocPhUnitsFuelPurComp.setUnidadDiv(this._parms.
                    getPhysicalUnits());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getCantCompras();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelPurcPhUnits());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    // The unit depends on the fuel subtype: tipGN gives Wh, tipGasoleo gives M3,
                    // and any other subtype gives T. If both parameters hold the same code, tipGN
                    // takes precedence.
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitWh());
                    } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitM3());
                    } else {
                        line.setIdUnidad(this._parms.getUnitT());
                    }
                    // Only tipGN lines carry the MPCS magnitude; every other subtype gets an empty
                    // magnitude string.
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                    } else {
                        line.setIdMagnitud( "");
                    }
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPhUnitsFuelPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getCantCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.
                                           getIndFuelPurcPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());

                        } else {
                            line.setIdMagnitud( "");
                        }
                        // Physical purchase quantities are written as they come, without
                        // divFactor.
                        double value = info.getCantCompras();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.
                                               getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPhUnitsFuelPurComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPhUnitsFuelPurComp.setImpTotalCont(total);

                // The FuelExis components are built only when the company id equals "UFG",
                // compared case-sensitively. For any other company _ocPciFuelExisComp,
                // _ocEurFuelExisComp and _ocPhUnitsFuelExisComp keep their previous value, which
                // is null on a fresh instance.
                if (this._idCompany.equals("UFG")) {
                    //
                    // _ocPciFuelExisComp DIV
                    //
                    this._ocPciFuelExisComp = this._ocFactory.
                                              createComponenteContable();
                    line = null;
                    // false here and in every later block, since none of the remaining components
                    // are FuelPur.
                    b_comprs = false;
                    this._ocPciFuelExisComp.setTipo(this._parms.
                                                    getCompTypeOfficeControl());
                    this._ocPciFuelExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPciFuelExisComp.setDescHecho(this._parms.
                        getDescFuelPurcKeur());
                    this._ocPciFuelExisComp.setUnidadDiv(this._parms.
                        getUnitTherms() +
                        this._parms.getMagnitudePCI());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getTermExistencias();
                    }
                    // In the zero-sum case the FuelExis components get two placeholder lines, one
                    // with the monthly indicator and one with the accumulated indicator. Both
                    // indicators are therefore present even when there are no values.
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciFuelExisComp.getLinea().add(line);

                        // Segunda linea con el indicador de las energías acumuladas.
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType2 = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType2);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisTherms());
                        // This line matches the first placeholder except for IdIndicador.
                        line.setIdIndicador(this._parms.getIncurredAccumulated());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciFuelExisComp.getLinea().add(line);

                    }
                    // Se genera una linea por cada regsitro de despacho. MENSUAL.
                    period = null;
                    totalValue = 0.0;
                    // FuelExis components list each non-zero record twice. This pass writes the
                    // monthly indicator and the next pass writes the accumulated indicator, with
                    // identical values and period. A record therefore adds two lines, not one.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getTermExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisTherms());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitTherms());
                            line.setIdMagnitud(this._parms.getMagnitudePCI());
                            // Therm stock values are written unscaled.
                            double value = info.getTermExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPciFuelExisComp.getLinea().add(line);
                        }
                    }
                    // Se genera una linea por cada regsitro de despacho. ACUMULADA
                    period = null;
                    // totalValue is reset between the monthly and accumulated passes, so
                    // ImpTotalCont equals the sum of one pass, not twice it. For example, records
                    // with 10.0 and 5.0 produce four lines (two monthly, two accumulated) and a
                    // total of 15.0.
                    totalValue = 0.0;

                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getTermExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisTherms());
                            line.setIdIndicador(this._parms.
                                                getIncurredAccumulated());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitTherms());
                            line.setIdMagnitud(this._parms.getMagnitudePCI());
                            double value = info.getTermExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPciFuelExisComp.getLinea().add(line);
                        }
                    }

                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPciFuelExisComp.setImpTotalCont(total);
                }

                if (this._idCompany.equals("UFG")) {

                    //
                    // _ocEurFuelExisComp DIV
                    //
                    this._ocEurFuelExisComp = this._ocFactory.
                                              createComponenteContable();
                    line = null;
                    b_comprs = false;
                    this._ocEurFuelExisComp.setTipo(this._parms.
                                                    getCompTypeOfficeControl());
                    this._ocEurFuelExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocEurFuelExisComp.setDescHecho(this._parms.
                        getDescFuelExisKeur());
                    this._ocEurFuelExisComp.setUnidadDiv(this._parms.
                        getMagnitudeEuro() +
                        this._parms.getUnitEuro());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getValExistencias();
                    }
                    // As in the other FuelExis blocks, a zero sum gives two empty lines, monthly
                    // and accumulated.
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurFuelExisComp.getLinea().add(line);

                        // Segunda linea con el indicador de las energías acumuladas.
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType2 = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType2);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                        line.setIdIndicador(this._parms.getIncurredAccumulated());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurFuelExisComp.getLinea().add(line);

                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    // This is the monthly pass. Each non-zero record adds a line whose value is
                    // scaled by divFactor.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getValExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(this._parms.getMoneyEuro());
                            line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                            line.setIdIndicador(this._parms.getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitEuro());
                            line.setIdMagnitud(this._parms.getMagnitudeEuro());
                            double value = info.getValExistencias() / divFactor;
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocEurFuelExisComp.getLinea().add(line);
                        }
                    }

                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    // This is the accumulated pass, with the same records and the same scaled
                    // values as the monthly pass above. totalValue was reset before it, so the
                    // total is one pass's scaled sum.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getValExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(this._parms.getMoneyEuro());
                            line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                            line.setIdIndicador(this._parms.getIncurredAccumulated());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitEuro());
                            line.setIdMagnitud(this._parms.getMagnitudeEuro());
                            double value = info.getValExistencias() / divFactor;
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocEurFuelExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocEurFuelExisComp.setImpTotalCont(total);
                }

                // FISICAS
                if (this._idCompany.equals("UFG")) {
                    //
                    // _ocPhUnitsFuelExisComp DIV
                    //
                    this._ocPhUnitsFuelExisComp = this._ocFactory.
                                                  createComponenteContable();
                    line = null;
                    b_comprs = false;
                    this._ocPhUnitsFuelExisComp.setTipo(this._parms.
                        getCompTypeOfficeControl());
                    this._ocPhUnitsFuelExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPhUnitsFuelExisComp.setDescHecho(this._parms.
                        getDescFuelExisPhUnits());
                    this._ocPhUnitsFuelExisComp.setUnidadDiv(this._parms.
                        getPhysicalUnits());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getCantExistencias();
                    }
                    // The physical FuelExis component also gets two empty lines on a zero sum.
                    // Both lines follow the same subtype unit and magnitude rules.
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                        this._ocPhUnitsFuelExisComp.getLinea().add(line);

                        // Segunda linea con el indicador de las energías acumuladas.
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType2 = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType2);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisPhUnits());
                        line.setIdIndicador(this._parms.getIncurredAccumulated());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }

                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                        this._ocPhUnitsFuelExisComp.getLinea().add(line);
                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    // This is the monthly pass over physical quantities, which are written
                    // unscaled.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getCantExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisPhUnits());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitWh());
                            } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitM3());
                            } else {
                                line.setIdUnidad(this._parms.getUnitT());
                            }
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                            } else {
                                line.setIdMagnitud( "");
                            }
                            double value = info.getCantExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                            this._ocPhUnitsFuelExisComp.getLinea().add(line);
                        }
                    }
                    // Se genera una linea por cada regsitro de despacho. ACUMULADA.
                    period = null;
                    totalValue = 0.0;
                    // This is the accumulated pass, repeating each non-zero quantity under the
                    // accumulated indicator. totalValue was reset at the line before, so the total
                    // is counted once.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getCantExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisPhUnits());
                            line.setIdIndicador(this._parms.
                                                getIncurredAccumulated());
                            line.setIdInforme(this._parms.getReportId());
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitWh());
                            } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitM3());
                            } else {
                                line.setIdUnidad(this._parms.getUnitT());
                            }
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                            } else {
                                line.setIdMagnitud( "");
                            }
                            double value = info.getCantExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                            this._ocPhUnitsFuelExisComp.getLinea().add(line);
                        }
                    }

                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPhUnitsFuelExisComp.setImpTotalCont(total);
                }

                //
                // _ocPciRegPurComp DIV
                //
                this._ocPciRegPurComp = this._ocFactory.
                                        createComponenteContable();
                line = null;
                // RegPur components are built for every company and pass false to
                // getIdUpGroupType, unlike the FuelPur components.
                b_comprs = false;
                this._ocPciRegPurComp.setTipo(this._parms.
                                              getCompTypeOfficeControl());
                this._ocPciRegPurComp.setSistema(this._parms.
                                                 getCmbSystemProcedence());
                this._ocPciRegPurComp.setDescHecho(this._parms.
                    getDescPurcReguTerm());
                this._ocPciRegPurComp.setUnidadDiv(this._parms.getUnitTherms() +
                    this._parms.
                    getMagnitudePCI());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getTermRegulCompras();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndPurcRegulTherms());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitTherms());
                    line.setIdMagnitud(this._parms.getMagnitudePCI());
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPciRegPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // Only records with a non-zero getTermRegulCompras add a line, and the value
                    // is unscaled.
                    if (info.getTermRegulCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndPurcRegulTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        double value = info.getTermRegulCompras();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.
                                               getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciRegPurComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPciRegPurComp.setImpTotalCont(total);

                //
                // _ocPhUnitsRegPurComp DIV
                //
                this._ocPhUnitsRegPurComp = this._ocFactory.
                                            createComponenteContable();
                line = null;
                b_comprs = false;
                this._ocPhUnitsRegPurComp.setTipo(this._parms.
                                                  getCompTypeOfficeControl());
                this._ocPhUnitsRegPurComp.setSistema(this._parms.
                    getCmbSystemProcedence());
                this._ocPhUnitsRegPurComp.setDescHecho(this._parms.
                    getDescPurcReguPhUnits());
                this._ocPhUnitsRegPurComp.setUnidadDiv(this._parms.
                    getPhysicalUnits());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getCantRegulCompras();
                }
                // The placeholder for physical purchase regularisation picks its unit and
                // magnitude from the first record's subtype only.
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndPurcRegulPhUnits());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitWh());
                    } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitM3());
                    } else {
                        line.setIdUnidad(this._parms.getUnitT());
                    }
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                    } else {
                        line.setIdMagnitud( "");
                    }
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPhUnitsRegPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // Only records with a non-zero getCantRegulCompras add a line. The unit
                    // follows each record's own subtype.
                    if (info.getCantRegulCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.
                                           getIndPurcRegulPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        double value = info.getCantRegulCompras();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPhUnitsRegPurComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPhUnitsRegPurComp.setImpTotalCont(total);

                // 
                // _ocPciRegExisComp DIV
                // 
                b_comprs = false;
                // The RegExis components are also built only for "UFG". Unlike the FuelExis
                // components, they write only the monthly indicator: one line per non-zero record,
                // or one empty line on a zero sum.
                if (this._idCompany.equals("UFG")) {
                    this._ocPciRegExisComp = this._ocFactory.
                                             createComponenteContable();
                    line = null;
                    this._ocPciRegExisComp.setTipo(this._parms.
                                                   getCompTypeOfficeControl());
                    this._ocPciRegExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPciRegExisComp.setDescHecho(this._parms.
                        getDescExisReguTerm());
                    this._ocPciRegExisComp.setUnidadDiv(this._parms.
                        getUnitTherms() +
                        this._parms.getMagnitudePCI());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getTermRegulExistencias();
                    }
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndExisRegulTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        line.setValor( "");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciRegExisComp.getLinea().add(line);
                    }

                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;

                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getTermRegulExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.getIndExisRegulTherms());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitTherms());
                            line.setIdMagnitud(this._parms.getMagnitudePCI());
                            double value = info.getTermRegulExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPciRegExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPciRegExisComp.setImpTotalCont(total);
                }

                // 
                // _ocEurRegExisComp DIV
                // 
                b_comprs = false;
                // The euro RegExis component is built only for "UFG", with the monthly indicator
                // only.
                if (this._idCompany.equals("UFG")) {
                    this._ocEurRegExisComp = this._ocFactory.
                                             createComponenteContable();
                    line = null;
                    this._ocEurRegExisComp.setTipo(this._parms.
                                                   getCompTypeOfficeControl());
                    this._ocEurRegExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocEurRegExisComp.setDescHecho(this._parms.
                        getDescExisRegulKeur());
                    this._ocEurRegExisComp.setUnidadDiv(this._parms.
                        getMagnitudeEuro() +
                        this._parms.getUnitEuro());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getValRegulExistencias();
                    }
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndExisRegulKEur());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurRegExisComp.getLinea().add(line);
                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;

                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getValRegulExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(this._parms.getMoneyEuro());
                            line.setIdConcepto(this._parms.getIndExisRegulKEur());
                            line.setIdIndicador(this._parms.getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitEuro());
                            line.setIdMagnitud(this._parms.getMagnitudeEuro());
                            // Euro regularisation amounts are scaled by divFactor like the other
                            // euro components. The sum that decides the placeholder uses the raw
                            // values.
                            double value = info.getValRegulExistencias() /
                                           divFactor;
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocEurRegExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocEurRegExisComp.setImpTotalCont(total);
                }

                // FISICAS
                b_comprs = false;
                // The physical RegExis component is built only for "UFG". Its units follow the
                // same subtype rules as the other physical components.
                if (this._idCompany.equals("UFG")) {
                    //
                    // Físicas _ocPhUnitsRegExisComp DIV
                    //
                    this._ocPhUnitsRegExisComp = this._ocFactory.
                                                 createComponenteContable();
                    line = null;

                    this._ocPhUnitsRegExisComp.setTipo(this._parms.
                        getCompTypeOfficeControl());
                    this._ocPhUnitsRegExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPhUnitsRegExisComp.setDescHecho(this._parms.
                        getDescExisReguPhUnits());
                    this._ocPhUnitsRegExisComp.setUnidadDiv(this._parms.
                        getPhysicalUnits());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getCantRegulExistencias();
                    }
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndExisRegulPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                        this._ocPhUnitsRegExisComp.getLinea().add(line);
                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getCantRegulExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndExisRegulPhUnits());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitWh());
                            } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitM3());
                            } else {
                                line.setIdUnidad(this._parms.getUnitT());
                            }
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                            } else {
                                line.setIdMagnitud( "");
                            }
                            double value = info.getCantRegulExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPhUnitsRegExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPhUnitsRegExisComp.setImpTotalCont(total);
                }

                //
                // _ocPciTransComp DIV
                //
                this._ocPciTransComp = this._ocFactory.createComponenteContable();
                line = null;
                // Trans components are built for every company and pass false to getIdUpGroupType.
                b_comprs = false;
                this._ocPciTransComp.setTipo(this._parms.
                                             getCompTypeOfficeControl());
                this._ocPciTransComp.setSistema(this._parms.
                                                getCmbSystemProcedence());
                this._ocPciTransComp.setDescHecho(this._parms.
                                                  getDescFuelTrasTerm());
                this._ocPciTransComp.setUnidadDiv(this._parms.getUnitTherms() +
                    this._parms.
                                                  getMagnitudePCI());
                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getTermTrasvases();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelTrasvTherms());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitTherms());
                    line.setIdMagnitud(this._parms.getMagnitudePCI());
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPciTransComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // Only records with a non-zero getTermTrasvases add a line, and the value is
                    // unscaled.
                    if (info.getTermTrasvases() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelTrasvTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        double value = info.getTermTrasvases();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciTransComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPciTransComp.setImpTotalCont(total);

                //
                // Físicas _ocPhUnitsTransComp DIV
                //
                this._ocPhUnitsTransComp = this._ocFactory.
                                           createComponenteContable();
                line = null;
                b_comprs = false;
                this._ocPhUnitsTransComp.setTipo(this._parms.
                                                 getCompTypeOfficeControl());
                this._ocPhUnitsTransComp.setSistema(this._parms.
                    getCmbSystemProcedence());
                this._ocPhUnitsTransComp.setDescHecho(this._parms.
                    getDescFuelTrasPhUnits());
                this._ocPhUnitsTransComp.setUnidadDiv(this._parms.
                    getPhysicalUnits());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getCantTrasvases();
                }
                // A zero sum of getCantTrasvases gives one empty line, with unit and magnitude
                // taken from the first record's subtype.
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelTrasvPhUnits());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitWh());
                    } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitM3());
                    } else {
                        line.setIdUnidad(this._parms.getUnitT());
                    }
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                    } else {
                        line.setIdMagnitud( "");
                    }
                    line.setValor("");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPhUnitsTransComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getCantTrasvases() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelTrasvPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        double value = info.getCantTrasvases();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPhUnitsTransComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                // This is the last component built. Reaching it means every component for this
                // company was rebuilt in this call.
                this._ocPhUnitsTransComp.setImpTotalCont(total);

            }
        } catch (Exception e) {
            // Only the message is logged; no stack trace or failing record is recorded. The method
            // then returns normally, with the components in whatever partial state the failure
            // left.
            this._log.error("Error setOfficeControlEntries: " + e.getMessage());
        }
    }

	/*
	 * Builds the accounting components sent to the DIV from fuel deviation rows. There are three
	 * purchase components, six stock components and two transfer components. Each component holds one
	 * line per row with a nonzero amount. The finished components are kept in the fields below.
	 */
	// Rellena los componentes contables de compras, existencias, regulacion y trasvases con los datos de desvios
	public void setOfficeControlEntriesDeviations(Vector data, String idCompany){
	    // Every block follows the same pattern. It sums one amount across all rows. If the sum is
	    // exactly zero, it adds one placeholder line with an empty value, taken from the first
	    // row. Otherwise it adds one line per row whose amount is nonzero. Each line's value is
	    // formatted with a decimal comma. The component total comes from the same values.
	    CencmbInfoDespachoDesvios info = null;
		Linea line = null;
		double sum = 0;
		boolean bComprs = false; // Determinados grupos de HEC Compras (El resto se compara con HEC Existencias)
		String period = null;
		String idUpGroupType = null;
		double value = 0;
		String strValue = null;
		double totalValue = 0;
		String total = null;
		// Divisor applied only to the euro amounts. It must be nonzero.
		long divFactor = 0;
		// Set to false when a block's sum is zero. That skips the per-row loop, so the placeholder
		// is the block's only line.
		boolean process = true;
		long tipGN = 0;
		long tipGasoleo = 0;
		
        // Any exception thrown below, including a NullPointerException, is caught by the single
        // catch at the end and only logged. Components built before the failure stay assigned.
        // Later ones keep their previous values.
        try {
        // Se recorre el Vector y se establecen las lineas de los componentes contables
        if (data.size()>0) {
        	// Nothing is built for an empty vector, because every block reads data.get(0) for its
        	// placeholder.
        	_ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();
            
        	// Se toma el primer elemento sin grupo informado (o el ultimo si todos lo tienen)
        	for (int i=0;i<data.size();i++) {
        		// After this loop, info is the first row with no group code. If every row has one,
        		// it is the last row. Only this row is passed to
        		// saveEntriesHecCompIdsAndORDeviations.
        		info = (CencmbInfoDespachoDesvios)data.get(i);
        		if (info.isNullCodGrupo())
        			break;
        	}
        	// Assigned before any line is created, so every line in this call carries the new
        	// company id.
        	_idCompany = idCompany;
	        	
        	// Obtenemos primero idHecho, idComp e idOR de los HechoComponente del DIV
	    	saveEntriesHecCompIdsAndORDeviations(info);
	    	// Read once per call and used for every euro component below.
	    	divFactor = _parms.getValueDivFactor();
	    	// Both fuel subtypes are parsed from their text form. A non-numeric value throws
	    	// NumberFormatException here, which reaches the outer catch before any component is
	    	// built.
	    	tipGN = new Long(_parms.getPhysicalUnitsGN().toString()).longValue();
	    	tipGasoleo = new Long(_parms.getPhysicalUnitsGasoleo().toString()).longValue();
	    	
        	// ***************** PCI. Compras/almacenamiento de combustibles: Poder calorífico del suministro. *****************
   			_ocPciFuelPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			// True only for the three fuel purchase components. Every other block passes false to
   			// getIdUpGroupType, including the regulation purchases.
   			bComprs = true;

   			_ocPciFuelPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPciFuelPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPciFuelPurComp.setDescHecho(_parms.getDescFuelPurcTerm());
			// Therm components declare the unit followed by the magnitude. The euro components
			// below put the magnitude first.
			_ocPciFuelPurComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
			
			// Both the process flag and the sum must be reset at the start of each block, or a
			// previous block's result would decide this one.
			process = true;
			sum = 0;
   			// The sum only decides between the placeholder and the per-row lines. It is not the
   			// reported total.
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getTermCompras();
        	}
   			// The test is on the net sum, not on each row. Rows of 5 and -5 sum to 0, so only the
   			// empty placeholder is sent and the total is formatted from 0, even though both rows
   			// are nonzero.
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                // The placeholder always takes its period, group and fuel codes from the first
                // row, whichever row was chosen above.
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			// The period id is the row's period formatted as four digits of year followed by
	   			// two of month.
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelPurcTherms());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitTherms());
	   			line.setIdMagnitud(_parms.getMagnitudePCI());
	   			// An empty value string marks the placeholder line. Lines with data always get a
	   			// formatted number.
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			// The value date is CenCmbDate.lastDay of the row's period, the same on every line
	   			// built from that row.
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPciFuelPurComp.getLinea().add(line);
        	}
   			// The total must be reset here, or the previous component's amounts would leak into
   			// this one.
   			period = null;
   			totalValue = 0;
	        // When the sum is zero this loop never runs, so no row can add a second line next to
	        // the placeholder.
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getTermCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelPurcTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			value = info.getTermCompras(); // No tenemos que dividir unidades monetarias
		    		// The total accumulates exactly the values that were sent. With rows of 120, 0
		    		// and 30, two lines are built from 120 and 30, and the total is built from
		    		// 150.
		    		totalValue += value;
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		// Any '.' in the formatted text becomes ','. A formatted "12.50" is sent as
		    		// "12,50".
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciFuelPurComp.getLinea().add(line);
		 		}
			}
	        // The component total gets the same formatting and comma swap as the line values.
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPciFuelPurComp.setImpTotalCont(total);
			
		    // ***************** €. Compras/almacenamiento de combustibles: Coste de la compra del combustible (IVA excluido). *****************
   			_ocEurFuelPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			// The euro purchase lines use the same group resolution as the therm purchase lines.
   			bComprs = true;
   			
   			_ocEurFuelPurComp.setTipo(_parms.getCompTypeOfficeControl());
			_ocEurFuelPurComp.setSistema(_parms.getCmbSystemProcedence());
			_ocEurFuelPurComp.setDescHecho(_parms.getDescFuelPurcKeur());
			// The euro unit is declared as the magnitude followed by the unit, the reverse of the
			// therm components.
			_ocEurFuelPurComp.setUnidadDiv(_parms.getMagnitudeEuro()+_parms.getUnitEuro());

			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getValCompras();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			// Only euro lines carry a currency. Therm and physical-unit lines set it to null.
	   			line.setIdMoneda(_parms.getMoneyEuro());
	   			line.setIdConcepto(_parms.getIndFuelPurcKEuro());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitEuro());
	   			line.setIdMagnitud(_parms.getMagnitudeEuro());
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocEurFuelPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getValCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndFuelPurcKEuro());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			// The euro amount is divided before it is summed, so the total matches the
		   			// lines. With divFactor 1000, rows of 250000 and 50000 are sent as 250 and 50,
		   			// and the total comes from 300.
		   			value = info.getValCompras() / divFactor;
		    		totalValue += value;
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurFuelPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocEurFuelPurComp.setImpTotalCont(total);
			
		    // ***************** Unidades físicas.Compras/almacenamiento de combustibles: Cantidad de combustible comprada en unidades físicas.	*****************
   			_ocPhUnitsFuelPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			bComprs = true;

   			_ocPhUnitsFuelPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPhUnitsFuelPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPhUnitsFuelPurComp.setDescHecho(_parms.getDescFuelPurcPhUnits());
   			// The component declares the generic physical unit. Each line picks its own unit from
   			// the row's fuel subtype.
   			_ocPhUnitsFuelPurComp.setUnidadDiv(_parms.getPhysicalUnits());
			
			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getCantCompras();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelPurcPhUnits());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			// The unit depends on the fuel subtype. The subtype equal to tipGN gets Wh, the
	   			// one equal to tipGasoleo gets M3, and every other subtype gets T.
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdUnidad(_parms.getUnitWh());
				else
					if (tipGasoleo==info.getCodSubtipoCombustible())
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());
	   			// Only the tipGN subtype carries a magnitude. Every other subtype gets an empty
	   			// magnitude string, never null.
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
	   			else
	   				line.setIdMagnitud("");
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPhUnitsFuelPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getCantCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelPurcPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			// Physical quantities are sent as they are, with no division by divFactor.
		   			value = info.getCantCompras();
		    		totalValue += value;
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsFuelPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPhUnitsFuelPurComp.setImpTotalCont(total);
			
			// Los componentes de existencias solo se mandan para la UFG
		    // ***************** PCI. Existencias/consumo de combustible: Poder calorífico de la existencia inicial. *****************
			if (_idCompany.equals("UFG")) {
	   			_ocPciFuelExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			// Stock lines resolve the group with false, the branch the bComprs comment on
	   			// group selection calls Existencias.
	   			bComprs = false;
	   			
	   			_ocPciFuelExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPciFuelExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			// This description getter is the same one the euro purchase component uses.
	   			_ocPciFuelExisComp.setDescHecho(_parms.getDescFuelPurcKeur());
	   			_ocPciFuelExisComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
	   			
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getTermExistencias();
	        	}
	   			// An empty stock block sends two placeholders, one with the monthly indicator and
	   			// one with the accumulated indicator. Both have an empty value.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciFuelExisComp.getLinea().add(line);
		   			
		   			// Ademas se manda una linea vacia para el acumulado de existencias
		   			try {
		   				// The accumulated placeholder repeats the monthly one and differs only in
		   				// IdIndicador.
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisTherms());
		   			line.setIdIndicador(_parms.getIncurredAccumulated());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciFuelExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        // First pass over the rows. It builds the monthly lines.
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getTermExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisTherms());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitTherms());
			   			line.setIdMagnitud(_parms.getMagnitudePCI());
			   			value = info.getTermExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPciFuelExisComp.getLinea().add(line);
			 		}
				}
	   			// Second pass over the same rows, with the same nonzero test. It adds an
	   			// accumulated line carrying the same value for every monthly line. The total is
	   			// reset before this pass, so the component total comes from this pass alone. Both
	   			// passes add identical values, so that total equals the monthly sum.
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getTermExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisTherms());
			   			// This indicator is the only field that differs from the matching monthly
			   			// line.
			   			line.setIdIndicador(_parms.getIncurredAccumulated());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitTherms());
			   			line.setIdMagnitud(_parms.getMagnitudePCI());
			   			value = info.getTermExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPciFuelExisComp.getLinea().add(line);
			 		}
				}
		        // The total is counted once, not doubled, even though the component holds two
		        // lines per row.
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPciFuelExisComp.setImpTotalCont(total);
		    }
	
			// ***************** €. Existencias/consumo de combustible: Coste de las existencias iniciales. *****************
			if (_idCompany.equals("UFG")) {
				_ocEurFuelExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			bComprs = false;
	   			
	   			_ocEurFuelExisComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelExisComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelExisComp.setDescHecho(_parms.getDescFuelExisKeur());
				_ocEurFuelExisComp.setUnidadDiv(_parms.getMagnitudeEuro()+_parms.getUnitEuro());
	
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getValExistencias();
	        	}
	   			// When the sum is zero, the placeholder again comes as a monthly and an
	   			// accumulated pair.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurFuelExisComp.getLinea().add(line);
		   			
		   			// Ademas se manda una linea vacia para el acumulado de existencias
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
		   			line.setIdIndicador(_parms.getIncurredAccumulated());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurFuelExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getValExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(_parms.getMoneyEuro());
			   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitEuro());
			   			line.setIdMagnitud(_parms.getMagnitudeEuro());
			   			// Same divFactor scaling as the euro purchase lines. With divFactor 1000,
			   			// a row of 40000 is sent as 40.
			   			value = info.getValExistencias() / divFactor;
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocEurFuelExisComp.getLinea().add(line);
			 		}
				}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getValExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(_parms.getMoneyEuro());
			   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
			   			line.setIdIndicador(_parms.getIncurredAccumulated());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitEuro());
			   			line.setIdMagnitud(_parms.getMagnitudeEuro());
			   			// The accumulated pass must scale the value the same way, or its lines and
			   			// the component total would differ from the monthly lines by the factor.
			   			value = info.getValExistencias() / divFactor;
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocEurFuelExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocEurFuelExisComp.setImpTotalCont(total);
		    }
			
			// ***************** Unidades físicas.Existencias/consumo de combustible: Cantidad de combustible de la existencia inicial. *****************
			if (_idCompany.equals("UFG")) {
	   			_ocPhUnitsFuelExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			bComprs = false;
	   			
	   			_ocPhUnitsFuelExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPhUnitsFuelExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			_ocPhUnitsFuelExisComp.setDescHecho(_parms.getDescFuelExisPhUnits());
	   			_ocPhUnitsFuelExisComp.setUnidadDiv(_parms.getPhysicalUnits());
	   			
				process = true;    		
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getCantExistencias();
	        	}
	   			// The placeholder's unit and magnitude come from the first row's subtype, even
	   			// when other rows carry different fuels.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsFuelExisComp.getLinea().add(line);
		   			
		   			// Ademas se manda una linea vacia para el acumulado de existencias
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
		   			line.setIdIndicador(_parms.getIncurredAccumulated());
		   			line.setIdInforme(_parms.getReportId());
		   			// The accumulated placeholder must choose its unit the same way as the monthly
		   			// one, so the pair stays consistent.
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsFuelExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getCantExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdUnidad(_parms.getUnitWh());
						else
							if (tipGasoleo==info.getCodSubtipoCombustible())
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
			   			else
			   				line.setIdMagnitud("");
			   			value = info.getCantExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPhUnitsFuelExisComp.getLinea().add(line);
			 		}
				}
	   			period = null;
	   			totalValue = 0;
		        // The accumulated pass repeats the subtype rules per row, so each accumulated line
		        // matches its monthly line in unit and magnitude.
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getCantExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
			   			line.setIdIndicador(_parms.getIncurredAccumulated());
			   			line.setIdInforme(_parms.getReportId());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdUnidad(_parms.getUnitWh());
						else
							if (tipGasoleo==info.getCodSubtipoCombustible())
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
			   			else
			   				line.setIdMagnitud("");
			   			value = info.getCantExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPhUnitsFuelExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPhUnitsFuelExisComp.setImpTotalCont(total);
		    }
			
		    // ***************** PCI. Compras/almacenamiento de combustibles: Poder calorífico del suministro de regulación. *****************
			_ocPciRegPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			// This false is what separates the regulation lines' group id from the fuel purchase
   			// lines, which pass true.
   			bComprs = false;
   			
   			_ocPciRegPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPciRegPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPciRegPurComp.setDescHecho(_parms.getDescPurcReguTerm());
   			_ocPciRegPurComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
			
			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getTermRegulCompras();
        	}
	
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndPurcRegulTherms());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitTherms());
	   			line.setIdMagnitud(_parms.getMagnitudePCI());
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPciRegPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getTermRegulCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndPurcRegulTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			value = info.getTermRegulCompras();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciRegPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPciRegPurComp.setImpTotalCont(total);
			
			// ***************** Unidades físicas.Compras/almacenamiento de combustibles: Cantidad de combustible de regulación comprada en unidades físicas.	*****************
			_ocPhUnitsRegPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			bComprs = false;
   			
   			_ocPhUnitsRegPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPhUnitsRegPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPhUnitsRegPurComp.setDescHecho(_parms.getDescPurcReguPhUnits());
   			_ocPhUnitsRegPurComp.setUnidadDiv(_parms.getPhysicalUnits());
			
			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getCantRegulCompras();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndPurcRegulPhUnits());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			// The unit choice is repeated in the per-row loop below. Both places must be
	   			// changed together.
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdUnidad(_parms.getUnitWh());
				else
					if (tipGasoleo==info.getCodSubtipoCombustible())
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
	   			else
	   				line.setIdMagnitud("");
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPhUnitsRegPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getCantRegulCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndPurcRegulPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			value = info.getCantRegulCompras();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsRegPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPhUnitsRegPurComp.setImpTotalCont(total);
			
			// ***************** PCI. Existencias/consumo de combustible: Poder calorífico de las existencias de regulación. *****************
			bComprs = false;
			// The regulation stock components are limited to the same company. Unlike the initial
			// stock components, they send only monthly lines, and their placeholder is a single
			// line.
			if (_idCompany.equals("UFG")) {
				_ocPciRegExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			
	   			_ocPciRegExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPciRegExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			_ocPciRegExisComp.setDescHecho(_parms.getDescExisReguTerm());
	   			_ocPciRegExisComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
				
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getTermRegulExistencias();
	        	}
	   			// Only one placeholder line here. There is no accumulated counterpart.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndExisRegulTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciRegExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getTermRegulExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndExisRegulTherms());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitTherms());
			   			line.setIdMagnitud(_parms.getMagnitudePCI());
			   			value = info.getTermRegulExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPciRegExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPciRegExisComp.setImpTotalCont(total);
			}
			
			// ***************** €. Existencias/consumo de combustible: Coste de las Existencias regulación. *****************
			bComprs = false;
			// The euro regulation stock component sends only monthly lines, scaled by divFactor.
			if (_idCompany.equals("UFG")) {
				_ocEurRegExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			
	   			_ocEurRegExisComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurRegExisComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurRegExisComp.setDescHecho(_parms.getDescExisRegulKeur());
				_ocEurRegExisComp.setUnidadDiv(_parms.getMagnitudeEuro()+_parms.getUnitEuro());
	
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getValRegulExistencias();
	        	}
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndExisRegulKEur());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurRegExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getValRegulExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(_parms.getMoneyEuro());
			   			line.setIdConcepto(_parms.getIndExisRegulKEur());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitEuro());
			   			line.setIdMagnitud(_parms.getMagnitudeEuro());
			   			// Divided before it is summed, as in the other euro components, so the
			   			// total matches the lines sent.
			   			value = info.getValRegulExistencias() / divFactor;
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocEurRegExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocEurRegExisComp.setImpTotalCont(total);
			}
			
			// ***************** Unidades físicas.Existencias/consumo de combustible: Cantidad de combustible en existencia en regulación. *****************
			bComprs = false;
			// Physical-unit regulation stock sends only monthly lines and uses the per-subtype
			// unit and magnitude rules.
			if (_idCompany.equals("UFG")) {
				_ocPhUnitsRegExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			
	   			_ocPhUnitsRegExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPhUnitsRegExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			_ocPhUnitsRegExisComp.setDescHecho(_parms.getDescExisReguPhUnits());
	   			_ocPhUnitsRegExisComp.setUnidadDiv(_parms.getPhysicalUnits());
				
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getCantRegulExistencias();
	        	}
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndExisRegulPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsRegExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getCantRegulExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndExisRegulPhUnits());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdUnidad(_parms.getUnitWh());
						else
							if (tipGasoleo==info.getCodSubtipoCombustible())
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
			   			else
			   				line.setIdMagnitud("");
			   			value = info.getCantRegulExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPhUnitsRegExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPhUnitsRegExisComp.setImpTotalCont(total);
			}
			
			// ***************** PCI. Compras/almacenamiento de combustibles: Poder calorífico de los suministros a almacenamientos. *****************
			bComprs = false;
			// The transfer components are built for every company and resolve the group with
			// false.
			_ocPciTransComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			
   			_ocPciTransComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPciTransComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPciTransComp.setDescHecho(_parms.getDescFuelTrasTerm());
   			_ocPciTransComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
			
			process = true;
			sum = 0;	    		
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getTermTrasvases();
        	}
   			// A net-zero sum of transfers, including rows that cancel each other out, sends only
   			// the empty placeholder.
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelTrasvTherms());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitTherms());
	   			line.setIdMagnitud(_parms.getMagnitudePCI());
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPciTransComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getTermTrasvases()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelTrasvTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			value = info.getTermTrasvases();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciTransComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPciTransComp.setImpTotalCont(total);
			
			// ***************** Unidades físicas.Compras/almacenamiento de combustibles: Cantidad de combustible suministrado a almacenamientos en unidades físicas. *****************
			bComprs = false;
			// Physical-unit transfers apply the same subtype rules for unit and magnitude, with no
			// scaling.
			_ocPhUnitsTransComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			
   			_ocPhUnitsTransComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPhUnitsTransComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPhUnitsTransComp.setDescHecho(_parms.getDescFuelTrasPhUnits());
   			_ocPhUnitsTransComp.setUnidadDiv(_parms.getPhysicalUnits());
			
			process = true;
			sum = 0;	    		
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getCantTrasvases();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelTrasvPhUnits());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdUnidad(_parms.getUnitWh());
				else
					if (tipGasoleo==info.getCodSubtipoCombustible())
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
	   			else
	   				line.setIdMagnitud("");
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPhUnitsTransComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getCantTrasvases()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelTrasvPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			value = info.getCantTrasvases();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsTransComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			// This is the last component built. If any earlier step throws, the remaining
			// components keep their previous values.
			_ocPhUnitsTransComp.setImpTotalCont(total);
        }
        }
        catch (Exception e) {
			// The only error handling for the whole build. It logs the message and returns
			// normally, so the caller cannot tell a partial build from a full one.
			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		}
	}

	/*
	 * Builds the office-control accounting components for fuel consumption, shipments and fixed and
	 * variable tolls from dispatch-deviation rows. _parms is read throughout and _log on every error
	 * path, so both need values before setOfficeControlConsumptionsDeviations runs.
	 */
	/**
	 * Componente contable del consumo de combustible PCI (termias).
	 */
	/**
	 * One DESFtpCont component per quantity. Each is named with the same stem as its IdCc, OR and
	 * Status strings below, for example _ocPciFuelConComp, _ocPciFuelConIdCc, _ocPciFuelConOR and
	 * _pciFuelConStatus. Adding a quantity means adding all four.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelConComp	= null;

	/**
	 * Componente contable del consumo de combustible en unidades fisicas.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelConComp = null;

	/**
	 * Componente contable del consumo de combustible en euros.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelConComp = null;

	/**
	 * Componente contable del consumo de combustible de pila PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelOutComp	= null;

	/**
	 * Componente contable del consumo de regularizacion de pila PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegOutComp	= null;

	/**
	 * Componente contable del consumo de regularizacion en unidades fisicas.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegConsComp	= null;

	/**
	 * Componente contable de las expediciones PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciExpedComp = null;

	/**
	 * Componente contable de las expediciones en unidades fisicas.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsExpedComp = null;

	/**
	 * Componente contable del peaje fijo en euros.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelFTollComp = null;
	
	/**
	 * Componente contable del peaje variable en euros.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelVTollComp = null;

	/**
	 * Construye los componentes contables de control de oficina a partir de un Vector de datos.
	 * @param data: Vector con objetos CencmbInfoDespachoDesvios.
	 * @param idCompany: ID de la compañia para la consulta y actualizacion activa.
	 */
	public void setOfficeControlConsumptionsDeviations(Vector data
														   ,String idCompany)	{
		//----- Método para obtener los consumos, valor en euros, cantidades, peajes fijos y variables de combustible.
		String idUpGroupType		= null;
		CencmbInfoDespachoDesvios info	= null;
		double value				= 0.0;
		double totalValue			= 0.0;
		double sum					= 0.0;
		String strValue				= null;
		String total				= null;
		boolean process				= true;

		Linea line			= null;
		String period		= null;
		boolean bComprs	= false;

		// Every failure below ends in the single outer catch, which only logs it, whether it is a
		// cast, parse, null or JAXB error. The method never throws. A failure part-way leaves the
		// components built so far assigned, and the rest keep whatever value they held before the
		// call.
		try	{
			// An empty Vector builds nothing. No component field is touched, and _idCompany keeps
			// its previous value. A null Vector throws here, and the error is only logged.
			if (data.size() > 0)	{
				_ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();
				// This scan stops at the first row whose group code is not null and leaves info
				// pointing at it. If every row lacks a group code, info ends on the last row. Only
				// saveConsumptionsHecCompIdsAndORDeviations gets this row; the empty-sum
				// placeholders below take data.get(0) instead.
				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					if (!info.isNullCodGrupo())
						break;
				} //end for
				
				// _idCompany must be set before the "UFG" checks further down. A null idCompany
				// makes the first equals call throw, so only the PCI, EUR and physical-unit
				// consumption components get built.
				_idCompany = idCompany;

				// This call runs after _idCompany is assigned and receives the row chosen by the
				// scan above, not necessarily the first row.
				saveConsumptionsHecCompIdsAndORDeviations(info);

				// Euro amounts from getValConsumos, getValPeajeFijo and getValPeajeVar are divided
				// by this factor; all other measures are sent as read. A double divided by a long
				// is floating-point division. With a factor of 1000, a value of 12500.0 becomes
				// 12.5. A factor of 0 gives Infinity or NaN rather than an exception.
				long divFactor		= _parms.getValueDivFactor();
				// Both subtype codes are parsed from their text form. Text that is not a whole
				// number throws NumberFormatException here, before any component is created, so
				// the call builds no component at all.
				long tipGN			= new Long(_parms.getPhysicalUnitsGN().toString()).longValue();
				long tipGasoleo	= new Long(_parms.getPhysicalUnitsGasoleo().toString()).longValue();

				// Consumos de Combustible: Consumo PCI (termias)
				_ocPciFuelConComp = _ocFactory.createComponenteContable();
				line					= null;
				// bComprs is false for every component in this method, so every getIdUpGroupType
				// call here passes false.
				bComprs					= false;

				// Every component carries the same type and source system. Only the description,
				// the DIV unit, the concept and the lines differ between them.
				_ocPciFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciFuelConComp.setDescHecho(_parms.getDescFuelConsTerm());
				// For therm components, the DIV unit is the therm unit code followed by the PCI
				// magnitude code, in that order.
				_ocPciFuelConComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				// Every component below follows the same pattern. First the measure is summed over
				// all rows. A total of exactly 0.0 writes a single placeholder line with an empty
				// value and skips the per-row loop. Otherwise each row with a nonzero measure gets
				// its own line. Rows that cancel out, such as 5.0 and -5.0, also total 0.0 and
				// produce only the placeholder.
				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getTermConsumos();
				} //end for

				if (sum == 0.0)	{
					process = false;

					// The placeholder takes its period and production unit from the first row.
					// That row may differ from the row passed to
					// saveConsumptionsHecCompIdsAndORDeviations.
					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						// line was reset to null for this component. If createLinea fails, the
						// next setter throws, and the outer catch ends the whole build.
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					// The period is sent as six digits, year first and then month.
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					// Quantity and therm lines send a null currency.
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelConsTherms());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitTherms());
					line.setIdMagnitud(_parms.getMagnitudePCI());
					// An empty string, not zero, marks that this component had no movement in the
					// data.
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					// Placeholder and per-row lines alike are dated on the last day of the row's
					// period.
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPciFuelConComp.getLinea().add(line);
				} //end if

				period	= null;
				totalValue	= 0.0;

				// This loop runs only when the sum was not zero, so a component never holds the
				// placeholder and per-row lines together.
				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					// Rows whose measure is exactly 0.0 get no line, so a component can have fewer
					// lines than data has rows.
					if (info.getTermConsumos() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelConsTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPciFuelConComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						// Lines are keyed by production unit, unit and magnitude. Only the first
						// row for a key is written. Later rows with the same key are dropped, and
						// their values never reach the total. For example, two rows for one
						// production unit with 100 and 40 give one line of 100 and a total of 100.
						// The comparison calls equals on the stored line's fields, so every stored
						// line needs a non-null UP, unit and magnitude.
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Therm values are written without scaling.
							value = info.getTermConsumos();
							// The total is the sum of the unformatted values and is formatted once
							// after the loop. It is not built by adding up the written line texts.
							totalValue += value;
							strValue= null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPciFuelConComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				// When only the placeholder was written, totalValue is still 0.0, and the
				// component total is the formatted zero. The point-to-comma swap gives the total
				// the same decimal comma as the lines, so 12.5 is sent as 12,5.
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPciFuelConComp.setImpTotalCont(total);

				// Consumos de Combustible: Consumo EUR.
				_ocEurFuelConComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocEurFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelConComp.setDescHecho(_parms.getDescFuelConsKeur());
				// Euro components put the magnitude before the unit in the DIV unit, the reverse
				// of the therm components.
				_ocEurFuelConComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getValConsumos();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					// Only the euro components, meaning euro consumption and both tolls, set a
					// currency on their lines.
					line.setIdMoneda(_parms.getMoneyEuro());
					line.setIdConcepto(_parms.getIndFuelConsKEuro());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitEuro());
					line.setIdMagnitud(_parms.getMagnitudeEuro());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocEurFuelConComp.getLinea().add(line);
				} // end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getValConsumos() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
				
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(_parms.getMoneyEuro());
						line.setIdConcepto(_parms.getIndFuelConsKEuro());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
		
						line.setIdUnidad(_parms.getUnitEuro());
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocEurFuelConComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for

						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Each euro value is scaled by divFactor before formatting and before
							// it enters the total. The component total is therefore in the same
							// scaled unit as its lines.
							value = info.getValConsumos() / divFactor;
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocEurFuelConComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocEurFuelConComp.setImpTotalCont(total);

				// Consumos de Combustible: Consumo en unidades fisicas.
				_ocPhUnitsFuelConComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocPhUnitsFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsFuelConComp.setDescHecho(_parms.getDescFuelConsPhUnits());
				// A physical-unit component has one DIV unit for the whole component, while each
				// line picks its own unit from the fuel subtype.
				_ocPhUnitsFuelConComp.setUnidadDiv(_parms.getPhysicalUnits());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getCantConsumos();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelConsPhUnits());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
		
					// Enviar Unidades y Magnitudes segun el subtipo.
					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdUnidad(_parms.getUnitWh());
					else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());

					// The line unit follows the subtype: natural gas uses Wh, gasoil uses m3, and
					// any other subtype uses t. Only natural gas gets a magnitude. The others get
					// an empty string, which keeps the magnitude non-null for the key comparison
					// below.
					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					else
						line.setIdMagnitud("");
						
					line.setValor("");

					line.setAgnoEstructura(_parms.getStructureYear());

					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPhUnitsFuelConComp.getLinea().add(line);
				} //end if
				
				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getCantConsumos() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelConsPhUnits());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());

						// Enviar Unidades y Magnitudes segun el subtipo.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdUnidad(_parms.getUnitWh());
						else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());

						// The same subtype mapping applies to per-row lines. Rows under one
						// production unit whose subtypes map to different units get different keys
						// and separate lines.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						else
							line.setIdMagnitud("");

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPhUnitsFuelConComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for

						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							value = info.getCantConsumos();
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPhUnitsFuelConComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPhUnitsFuelConComp.setImpTotalCont(total);

				// Consumos de Combustible Pila: Consumo PCI (termias) (solo UFG).
				bComprs	= false;

				// The pile consumption component is built only when the company is exactly "UFG".
				// For any other company this field is not reassigned. It keeps the value it had
				// before the call, which is null if it was never built.
				if (_idCompany.equals("UFG"))	{
					_ocPciFuelOutComp = _ocFactory.createComponenteContable();
					line				= null;

					_ocPciFuelOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciFuelOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciFuelOutComp.setDescHecho(_parms.getDescFuelOutsTerm());
					_ocPciFuelOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
					process = true;
					sum		= 0.0;

					for (int i = 0; i < data.size(); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);
						sum += info.getTermConsumosPila();
					} //end for

					if (sum == 0.0)	{
						process = false;

						info = (CencmbInfoDespachoDesvios) data.get(0);
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelOutsTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());
						line.setValor("");
			
						line.setAgnoEstructura(_parms.getStructureYear());
			
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
						_ocPciFuelOutComp.getLinea().add(line);
					} //end if

					period		= null;
					totalValue	= 0.0;

					// As in the other components, rows repeating a production unit, unit and
					// magnitude key are skipped and left out of the pile total.
					for (int i = 0; (i < data.size()) && (process); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);

						if (info.getTermConsumosPila() != 0.0)	{
							try	{
								line = _ocFactory.createLinea();
							}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);
			
							// Obtener id_up identificador unidad Producción.
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
							line.setIdUP(idUpGroupType);
			
							line.setIdEmpresa(_idCompany);
							line.setIdMoneda(null);
							line.setIdConcepto(_parms.getIndFuelOutsTherms());
							line.setIdIndicador(_parms.getIncurredMonthly());
							line.setIdInforme(_parms.getReportId());
				
							line.setIdUnidad(_parms.getUnitTherms());
							line.setIdMagnitud(_parms.getMagnitudePCI());

							List list = _ocPciFuelOutComp.getLinea();
							Linea ln = null;
							boolean doContinue = false;
							for (int l = 0; (list != null) && (l < list.size()); l++)	{
								ln = (Linea) list.get(l);

								if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
									doContinue = true;
									break;
								} //end if
							} //end for
							
							// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
							if (!doContinue)	{
								value = info.getTermConsumosPila();
								totalValue += value;
								strValue = null;// Borrar contenido antes de escribir el nuevo dato.
								strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
								strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
								line.setValor(strValue);
		
								line.setAgnoEstructura(_parms.getStructureYear());
		
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			
								_ocPciFuelOutComp.getLinea().add(line);
							} //end if
						} //end if
					} //end for

					total = CenCmbSieUtil.getFormatoImporte(totalValue);
					total = total.replace('.',',');
					_ocPciFuelOutComp.setImpTotalCont(total);
				} //end if

				// Consumos de Combustible Regularizacion Pila: Consumo PCI (termias) (solo UFG).
				bComprs	= false;

				// The pile regularization component follows the same "UFG"-only rule. For other
				// companies it keeps its previous value.
				if (_idCompany.equals("UFG"))	{
					_ocPciRegOutComp = _ocFactory.createComponenteContable();
					line				= null;

					_ocPciRegOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciRegOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciRegOutComp.setDescHecho(_parms.getDescOutsReguTerm());
					_ocPciRegOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
					process = true;
					sum		= 0.0;

					for (int i = 0; i < data.size(); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);
						sum += info.getTermRegulConsumosPila();
					} //end for

					// The check uses the pile regularization measure, not pile consumption. One of
					// the two "UFG" components can therefore hold a placeholder while the other
					// holds per-row lines.
					if (sum == 0.0)	{
						process = false;

						info = (CencmbInfoDespachoDesvios) data.get(0);
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndOutsRegulTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());
						line.setValor("");
			
						line.setAgnoEstructura(_parms.getStructureYear());
			
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
						_ocPciRegOutComp.getLinea().add(line);
					} //end if

					period		= null;
					totalValue	= 0.0;

					for (int i = 0; (i < data.size()) && (process); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);

						if (info.getTermRegulConsumosPila() != 0.0)	{
							try	{
								line = _ocFactory.createLinea();
							}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);
			
							// Obtener id_up identificador unidad Producción.
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
							line.setIdUP(idUpGroupType);
			
							line.setIdEmpresa(_idCompany);
							line.setIdMoneda(null);
							line.setIdConcepto(_parms.getIndOutsRegulTherms());
							line.setIdIndicador(_parms.getIncurredMonthly());
							line.setIdInforme(_parms.getReportId());
				
							line.setIdUnidad(_parms.getUnitTherms());
							line.setIdMagnitud(_parms.getMagnitudePCI());

							List list = _ocPciRegOutComp.getLinea();
							Linea ln = null;
							boolean doContinue = false;
							for (int l = 0; (list != null) && (l < list.size()); l++)	{
								ln = (Linea) list.get(l);

								if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
									doContinue = true;
									break;
								} //end if
							} //end for
							
							// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
							if (!doContinue)	{
								value = info.getTermRegulConsumosPila();
								totalValue += value;
								strValue = null;// Borrar contenido antes de escribir el nuevo dato.
								strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
								strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
								line.setValor(strValue);
		
								line.setAgnoEstructura(_parms.getStructureYear());
		
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			
								_ocPciRegOutComp.getLinea().add(line);
							} //end if
						} //end if
					} //end for

					total = CenCmbSieUtil.getFormatoImporte(totalValue);
					total = total.replace('.',',');
					_ocPciRegOutComp.setImpTotalCont(total);
				} //end if

				// Consumos Combustible de Expediciones: Consumo PCI (termias).
				_ocPciExpedComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocPciExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciExpedComp.setDescHecho(_parms.getDescFuelExpeTerm());
				_ocPciExpedComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getTermExpediciones();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);

					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelExpedTherms());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitTherms());
					line.setIdMagnitud(_parms.getMagnitudePCI());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPciExpedComp.getLinea().add(line);
				} //end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getTermExpediciones() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelExpedTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPciExpedComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							value = info.getTermExpediciones();
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPciExpedComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPciExpedComp.setImpTotalCont(total);

				// Consumos Combustible de Expediciones: Consumo en unidades fisicas.
				_ocPhUnitsExpedComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocPhUnitsExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsExpedComp.setDescHecho(_parms.getDescFuelExpePhUnits());
				_ocPhUnitsExpedComp.setUnidadDiv(_parms.getPhysicalUnits());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getCantExpediciones();
				} //end for

				// The shipment physical-unit component uses the same subtype-to-unit mapping as
				// the consumption physical-unit component.
				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelExpedPhUnits());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
		
					// Enviar Unidades y Magnitudes segun el subtipo.
					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdUnidad(_parms.getUnitWh());
					else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());

					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					else
						line.setIdMagnitud("");
						
					line.setValor("");

					line.setAgnoEstructura(_parms.getStructureYear());

					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPhUnitsExpedComp.getLinea().add(line);
				} // end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getCantExpediciones() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelExpedPhUnits());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());

						// Enviar Unidades y Magnitudes segun el subtipo.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdUnidad(_parms.getUnitWh());
						else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());

						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						else
							line.setIdMagnitud("");

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPhUnitsExpedComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							value = info.getCantExpediciones();
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPhUnitsExpedComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPhUnitsExpedComp.setImpTotalCont(total);

				// Consumos Combustible de Regularizacion: Consumo en unidades fisicas (solo UFG).
				bComprs				= false;

				// The physical-unit regularization component is also built only for "UFG". It
				// comes after the shipment components, so the three "UFG"-only components are not
				// built one after another, and a failure in between can leave some of them
				// unbuilt.
				if (_idCompany.equals("UFG"))	{
					_ocPhUnitsRegConsComp = _ocFactory.createComponenteContable();
					line					= null;

					_ocPhUnitsRegConsComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPhUnitsRegConsComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPhUnitsRegConsComp.setDescHecho(_parms.getDescReguConsPhUnits());
					_ocPhUnitsRegConsComp.setUnidadDiv(_parms.getPhysicalUnits());

					// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
					process = true;
					sum		= 0.0;

					for (int i = 0; i < data.size(); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);
						sum += info.getCantRegulConsumos();
					} //end for

					if (sum == 0.0)	{
						process = false;

						info = (CencmbInfoDespachoDesvios) data.get(0);
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndReguConsPhUnits());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						// Enviar Unidades y Magnitudes segun el subtipo.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdUnidad(_parms.getUnitWh());
						else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());

						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						else
							line.setIdMagnitud("");
							
						line.setValor("");

						line.setAgnoEstructura(_parms.getStructureYear());

						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
						_ocPhUnitsRegConsComp.getLinea().add(line);
					} //end if

					period		= null;
					totalValue	= 0.0;

					for (int i = 0; (i < data.size()) && (process); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);

						if (info.getCantRegulConsumos() != 0.0)	{
							try	{
								line = _ocFactory.createLinea();
							}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);
			
							// Obtener id_up identificador unidad Producción.
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
							line.setIdUP(idUpGroupType);
			
							line.setIdEmpresa(_idCompany);
							line.setIdMoneda(null);
							line.setIdConcepto(_parms.getIndReguConsPhUnits());
							line.setIdIndicador(_parms.getIncurredMonthly());
							line.setIdInforme(_parms.getReportId());
	
							// Enviar Unidades y Magnitudes segun el subtipo.
							if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
								line.setIdUnidad(_parms.getUnitWh());
							else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());

							if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
								line.setIdMagnitud(_parms.getMagnitudeMPCS());
							else
								line.setIdMagnitud("");

							List list = _ocPhUnitsRegConsComp.getLinea();
							Linea ln = null;
							boolean doContinue = false;
							for (int l = 0; (list != null) && (l < list.size()); l++)	{
								ln = (Linea) list.get(l);

								if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
									doContinue = true;
									break;
								} //end if
							} //end for
							
							// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
							if (!doContinue)	{
								value = info.getCantRegulConsumos();
								totalValue += value;
								strValue = null;// Borrar contenido antes de escribir el nuevo dato.
								strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
								strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
								line.setValor(strValue);
		
								line.setAgnoEstructura(_parms.getStructureYear());
		
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			
								_ocPhUnitsRegConsComp.getLinea().add(line);
							} //end if
						} //end if
					} //end for

					total = CenCmbSieUtil.getFormatoImporte(totalValue);
					total = total.replace('.',',');
					_ocPhUnitsRegConsComp.setImpTotalCont(total);
				}
				
				// Consumos de Combustible Peaje Fijo: Consumo EUR.
				_ocEurFuelFTollComp = _ocFactory.createComponenteContable();
				// The fixed and variable toll components are built for every company, including
				// "UFG".
				line				= null;
				bComprs				= false;

				_ocEurFuelFTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelFTollComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelFTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelFTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getValPeajeFijo();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(_parms.getMoneyEuro());
					line.setIdConcepto(_parms.getIndFTollsKEur());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitEuro());
					line.setIdMagnitud(_parms.getMagnitudeEuro());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocEurFuelFTollComp.getLinea().add(line);
				} //end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getValPeajeFijo() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(_parms.getMoneyEuro());
						line.setIdConcepto(_parms.getIndFTollsKEur());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitEuro());
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocEurFuelFTollComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Fixed toll amounts are scaled by divFactor like euro consumption,
							// both in each line and in the total.
							value = info.getValPeajeFijo() / divFactor;
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocEurFuelFTollComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocEurFuelFTollComp.setImpTotalCont(total);

				// Consumos de Combustible Peaje Variable: Consumo EUR.
				_ocEurFuelVTollComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocEurFuelVTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelVTollComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelVTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelVTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getValPeajeVar();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(_parms.getMoneyEuro());
					line.setIdConcepto(_parms.getIndVTollsKEur());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitEuro());
					line.setIdMagnitud(_parms.getMagnitudeEuro());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocEurFuelVTollComp.getLinea().add(line);
				} //end if
				
				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getValPeajeVar() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(_parms.getMoneyEuro());
						line.setIdConcepto(_parms.getIndVTollsKEur());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
						line.setIdUnidad(_parms.getUnitEuro());
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocEurFuelVTollComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Variable toll amounts are also scaled by divFactor. With a factor of
							// 1000, rows of 3000.0 and 1500.0 for different production units give
							// lines of 3 and 1.5 and a total of 4.5.
							value = info.getValPeajeVar() / divFactor;
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocEurFuelVTollComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocEurFuelVTollComp.setImpTotalCont(total);
			} //end if
		}	catch(Exception ex)	{_log.error("Error setOfficeControlConsumptions: " + ex.getMessage());}
	}

	/*
	 * Holds the accounting components built by setOfficeControlConsumptions, one field per measure. A
	 * field is replaced only when its section runs. After a call, each field reflects that call only
	 * if its section was reached; otherwise it keeps what an earlier call left.
	 */
	/**
	 * Method: setOfficeControlConsumptions
	 */
	public void setOfficeControlConsumptions(Vector data, String idCompany)
	{
		// Builds the office-control components from rows of CencmbInfoDespacho. Each component
		// follows the same steps: sum the column, emit a placeholder if the sum is 0.0, otherwise
		// emit one line per distinct key, then set the formatted total. Empty data skips
		// everything and leaves all fields untouched. Sections run in a fixed order: therms, EUR,
		// physical units, UFG-only outputs and regulation, expeditions, UFG-only regulation
		// physical units, fixed tolls and variable tolls.
		CencmbInfoDespacho info = null;
		Linea line = null;
		List list = null;
		Linea ln = null;
		String idUpGroupType = null;
		String period = null;
		String total = null, strValue = null;
		double value = 0.0;
		double totalValue = 0.0;
		double sum = 0.0;
		boolean doContinue = true;
		boolean process = true;
		boolean b_comprs = false;

		// Any runtime failure is logged and swallowed, and nothing is rethrown or returned. This
		// covers null data, a null company id reaching an equals call, or a bad parameter.
		// Components assigned before the failure stay set with this call's content. The rest keep
		// their previous values.
		try
		{
			//Get data
			if (data.size() > 0)
			{
				//Get factory
				_ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();

				//Set company
				for (int i = 0; i < data.size(); i++)
				{
					// Stops at the first row that has a group code. If no row has one, info ends
					// as the last row. Only this row feeds saveConsumptionsHecCompIdsAndOR.
					info = (CencmbInfoDespacho)data.get(i);
					if (!info.isNullCodGrupo())
						break;
				}
				_idCompany = idCompany;

				//Save values for OCEN periods, groups and Consumos HEC
				saveConsumptionsHecCompIdsAndOR(info);

				// Read once per call. It scales only the EUR values: consumption, fixed tolls and
				// variable tolls. Therm and physical-unit values are emitted unscaled.
				long divFactor = _parms.getValueDivFactor();
				// Both subtype parameters are parsed from their string form. A non-numeric value
				// throws NumberFormatException, which the outer catch logs. In that case no
				// component is assigned in this call.
				long tipGN = (new Long(_parms.getPhysicalUnitsGN().toString())).longValue();
				long tipGasoleo = (new Long(_parms.getPhysicalUnitsGasoleo().toString())).longValue();

				//Set fuel consuption term
				_ocPciFuelConComp = _ocFactory.createComponenteContable();
				line = null;
				// b_comprs is reset before every section. As written, every getIdUpGroupType call
				// in this method receives false.
				b_comprs = false;

				//Set component values
				_ocPciFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciFuelConComp.setDescHecho(_parms.getDescFuelConsTerm());
				// Division unit is the therm unit and PCI magnitude joined with no separator. The
				// physical-units components use getPhysicalUnits alone instead.
				_ocPciFuelConComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getTermConsumos();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					// When the column sums to exactly 0.0, one placeholder line with an empty
					// value is emitted and the per-row loop below is skipped. Rows whose non-zero
					// values cancel each other, for example 5.0 and -5.0, also take this path.
					// ImpTotalCont then formats 0.0. So every built component holds at least one
					// line.
					process = false;
					// The placeholder takes its period, UP id and value date from row 0. This is
					// not necessarily the row chosen in the company step above.
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelConsTherms());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitTherms());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudePCI());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPciFuelConComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				// Runs only when the column sum was non-zero. Rows holding exactly 0.0 are skipped
				// and negative values are kept. Skipped zero rows never take a key, so a later
				// non-zero row with the same key can still produce the line.
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getTermConsumos() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelConsTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Check for repeated component values
						list = _ocPciFuelConComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							// The duplicate key is UP id, unit and magnitude only. Period,
							// company, concept and value are not compared. A later row that maps
							// to a key already present is dropped whole, not added to the existing
							// line. Its value therefore reaches neither a line nor the component
							// total. Rows are matched in data order, so the first row with a given
							// key wins.
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getTermConsumos();
							// totalValue grows only for lines actually emitted, so ImpTotalCont
							// always equals the sum of this component's line values. Example: rows
							// 10.0, 0.0 and 4.5 with distinct keys give two lines and a total of
							// 14.5. If the 4.5 row shared the key of the 10.0 row, there would be
							// one line and a total of 10.0.
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							// Every '.' in the formatted text becomes ','. Any '.' the formatter
							// emits, whether decimal or otherwise, is replaced. The same
							// replacement is applied to the component total, so line values and
							// totals use the same separator.
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPciFuelConComp.getLinea().add(line);
						}
					}
				}
				// Set after the loop. On the placeholder path, totalValue is still 0.0 here, so
				// the total is the formatted zero.
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
				_ocPciFuelConComp.setImpTotalCont(total);

				///////// EUR //////////

				//Set money fuel consuption term
				_ocEurFuelConComp = _ocFactory.createComponenteContable();
				// The EUR section repeats the therm section's steps on the money column. It sets a
				// money id on every line and divides each value by divFactor.
				line = null;
				b_comprs = false;

				//Set component values
				_ocEurFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelConComp.setDescHecho(_parms.getDescFuelConsKeur());
				// Division unit puts magnitude before unit, which is the reverse of the therm
				// components.
				_ocEurFuelConComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getValConsumos();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(_parms.getMoneyEuro());

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelConsKEuro());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitEuro());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudeEuro());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocEurFuelConComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getValConsumos() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(_parms.getMoneyEuro());

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelConsKEuro());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitEuro());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						//Check for repeated component values
						list = _ocEurFuelConComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getValConsumos() / divFactor;
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocEurFuelConComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
				_ocEurFuelConComp.setImpTotalCont(total);

				///////// Physical Units //////////

				//Set fuel consuption physical units
				_ocPhUnitsFuelConComp = _ocFactory.createComponenteContable();
				line = null;
				b_comprs = false;

				//Set component values
				_ocPhUnitsFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsFuelConComp.setDescHecho(_parms.getDescFuelConsPhUnits());
				// Physical-unit components carry one division unit for the whole component, while
				// each line chooses its own unit by subtype.
				_ocPhUnitsFuelConComp.setUnidadDiv(_parms.getPhysicalUnits());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getCantConsumos();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelConsPhUnits());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						// The unit depends on the fuel subtype. The GN subtype gives Wh, the
						// gasoleo subtype gives m3, and any other subtype gives T. Only GN also
						// gets a non-empty magnitude. Both values are part of the duplicate key,
						// so the subtype affects which rows collapse together.
						line.setIdUnidad(_parms.getUnitWh());
					}
					else if (tipGasoleo == info.getCodSubtipoCombustible() )
					{
						line.setIdUnidad(_parms.getUnitM3());
					}
					else
					{
						line.setIdUnidad(_parms.getUnitT());
					}

					//Set Magnitud
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					}
					else
					{
						line.setIdMagnitud("");
					}

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPhUnitsFuelConComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				// Physical-unit values are emitted as read, with no divFactor scaling. The total
				// therefore sums quantities that may be in different units when subtypes differ.
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getCantConsumos() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelConsPhUnits());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							// Same subtype rule as the placeholder branch. It must stay in step
							// with it so that placeholder and real lines carry matching unit and
							// magnitude for the same subtype.
							line.setIdUnidad(_parms.getUnitWh());
						}
						else if (tipGasoleo == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitM3());
						}
						else
						{
							line.setIdUnidad(_parms.getUnitT());
						}

						//Set Magnitud
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						}
						else
						{
							line.setIdMagnitud("");
						}

						//Check for repeated component values
						list = _ocPhUnitsFuelConComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getCantConsumos();
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPhUnitsFuelConComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
				_ocPhUnitsFuelConComp.setImpTotalCont(total);

				///////// Outputs Term //////////

				//Set fuel outputs term for UFG company
				b_comprs = false;
				// Only company "UFG" builds the outputs-term component. For any other company,
				// _ocPciFuelOutComp is not touched and keeps whatever an earlier call left. A null
				// company id throws here. The outer catch then stops the method before any later
				// component is assigned.
				if (_idCompany.equals("UFG"))
				{
					_ocPciFuelOutComp = _ocFactory.createComponenteContable();
					line = null;

					//Set component values
					_ocPciFuelOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciFuelOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciFuelOutComp.setDescHecho(_parms.getDescFuelOutsTerm());
					_ocPciFuelOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					//Chek 0 values
					process = true;
					sum = 0.0;
					for (int i = 0; i < data.size(); i++)
					{
						info = (CencmbInfoDespacho)data.get(i);
						// Sums the outputs column, which is independent of the consumption column
						// used in the first section. A zero here gives a placeholder even when
						// consumption was non-zero.
						sum += info.getTermConsumosPila();
					}

					//If 0 build fake component values
					if (sum == 0.0)
					{
						process = false;
						info = (CencmbInfoDespacho)data.get(0);

						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelOutsTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Set Valor
						line.setValor("");

						//Set Ano Estructura
						line.setAgnoEstructura(_parms.getStructureYear());

						//Set Fecha Valor
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

						//Add component value to list
						_ocPciFuelOutComp.getLinea().add(line);
					}

					//Iterate Office Control consumption data
					period = null;
					totalValue = 0.0;
					for (int i = 0; i < data.size() && process; i++)
					{
						info = (CencmbInfoDespacho)data.get(i);

						//Check 0 values
						if (info.getTermConsumosPila() != 0.0)
						{
							//Build new component line
							try
							{
								line = _ocFactory.createLinea();
							}
							catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

							//Set Id period
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);

							//Set Id UP
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
									info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
							line.setIdUP(idUpGroupType);

							//Set Id Empresa
							line.setIdEmpresa(_idCompany);

							//Set Id Money
							line.setIdMoneda(null);

							//Set Id Concepto
							line.setIdConcepto(_parms.getIndFuelOutsTherms());

							//set Id Indicador
							line.setIdIndicador(_parms.getIncurredMonthly());

							//Set Id Informe
							line.setIdInforme(_parms.getReportId());

							//Set Unidad
							line.setIdUnidad(_parms.getUnitTherms());

							//Set Magnitud
							line.setIdMagnitud(_parms.getMagnitudePCI());

							//Check for repeated component values
							list = _ocPciFuelOutComp.getLinea();
							doContinue = false;
							ln = null;
							for (int l = 0; (list != null) && l < list.size(); l++)
							{
								ln = (Linea)list.get(l);
								if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
								&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
								{
									doContinue = true;
									break;
								}
							}

							//If first ocurrence, go ahead
							if (!doContinue)
							{
								//Set Valor
								value = info.getTermConsumosPila();
								totalValue += value;
								strValue = null;
								strValue = CenCmbSieUtil.getFormatoImporte(value);
								strValue = strValue.replace('.', ',');
								line.setValor(strValue);

								//Set Ano Estructura
								line.setAgnoEstructura(_parms.getStructureYear());

								//Set Fecha Valor
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

								//Add component value to list
								_ocPciFuelOutComp.getLinea().add(line);
							}
						}
					}
					total = CenCmbSieUtil.getFormatoImporte(totalValue);
	                total = total.replace('.', ',');
					_ocPciFuelOutComp.setImpTotalCont(total);
				}

				///////// Outputs Regul //////////

				//Set fuel outputs regulation term for UFG company
				b_comprs = false;
				// UFG-only, like the outputs-term section. _ocPciRegOutComp is left untouched for
				// other companies.
				if (_idCompany.equals("UFG"))
				{
					_ocPciRegOutComp = _ocFactory.createComponenteContable();
					line = null;

					//Set component values
					_ocPciRegOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciRegOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciRegOutComp.setDescHecho(_parms.getDescOutsReguTerm());
					_ocPciRegOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					//Chek 0 values
					process = true;
					sum = 0.0;
					for (int i = 0; i < data.size(); i++)
					{
						info = (CencmbInfoDespacho)data.get(i);
						sum += info.getTermRegulConsumosPila();
					}

					//If 0 build fake component values
					if (sum == 0.0)
					{
						process = false;
						info = (CencmbInfoDespacho)data.get(0);

						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndOutsRegulTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Set Valor
						line.setValor("");

						//Set Ano Estructura
						line.setAgnoEstructura(_parms.getStructureYear());

						//Set Fecha Valor
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

						//Add component value to list
						_ocPciRegOutComp.getLinea().add(line);
					}

					//Iterate Office Control consumption data
					period = null;
					totalValue = 0.0;
					for (int i = 0; i < data.size() && process; i++)
					{
						info = (CencmbInfoDespacho)data.get(i);

						//Check 0 values
						if (info.getTermRegulConsumosPila() != 0.0)
						{
							//Build new component line
							try
							{
								line = _ocFactory.createLinea();
							}
							catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

							//Set Id period
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);

							//Set Id UP
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
									info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
							line.setIdUP(idUpGroupType);

							//Set Id Empresa
							line.setIdEmpresa(_idCompany);

							//Set Id Money
							line.setIdMoneda(null);

							//Set Id Concepto
							line.setIdConcepto(_parms.getIndOutsRegulTherms());

							//set Id Indicador
							line.setIdIndicador(_parms.getIncurredMonthly());

							//Set Id Informe
							line.setIdInforme(_parms.getReportId());

							//Set Unidad
							line.setIdUnidad(_parms.getUnitTherms());

							//Set Magnitud
							line.setIdMagnitud(_parms.getMagnitudePCI());

							//Check for repeated component values
							list = _ocPciRegOutComp.getLinea();
							doContinue = false;
							ln = null;
							for (int l = 0; (list != null) && l < list.size(); l++)
							{
								ln = (Linea)list.get(l);
								if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
								&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
								{
									doContinue = true;
									break;
								}
							}

							//If first ocurrence, go ahead
							if (!doContinue)
							{
								//Set Valor
								value = info.getTermRegulConsumosPila();
								totalValue += value;
								strValue = null;
								strValue = CenCmbSieUtil.getFormatoImporte(value);
								strValue = strValue.replace('.', ',');
								line.setValor(strValue);

								//Set Ano Estructura
								line.setAgnoEstructura(_parms.getStructureYear());

								//Set Fecha Valor
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

								//Add component value to list
								_ocPciRegOutComp.getLinea().add(line);
							}
						}
					}
					total = CenCmbSieUtil.getFormatoImporte(totalValue);
	                total = total.replace('.', ',');
					_ocPciRegOutComp.setImpTotalCont(total);
				}

				///////// Expeditions Term //////////

				//Set fuel expeditions term
				_ocPciExpedComp = _ocFactory.createComponenteContable();
				// Built for every company, unlike the outputs and regulation sections.
				line = null;
				b_comprs = false;

				//Set component values
				_ocPciExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciExpedComp.setDescHecho(_parms.getDescFuelExpeTerm());
				_ocPciExpedComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getTermExpediciones();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelExpedTherms());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitTherms());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudePCI());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPciExpedComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getTermExpediciones() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelExpedTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Check for repeated component values
						list = _ocPciExpedComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getTermExpediciones();
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPciExpedComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                _ocPciExpedComp.setImpTotalCont(total);

				//Set fuel expeditions in physical units
				_ocPhUnitsExpedComp = _ocFactory.createComponenteContable();
				line = null;
				b_comprs = false;

				//Set component values
				_ocPhUnitsExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsExpedComp.setDescHecho(_parms.getDescFuelExpePhUnits());
				// Uses the same subtype-driven unit and magnitude choice as the consumption
				// physical-units component.
				_ocPhUnitsExpedComp.setUnidadDiv(_parms.getPhysicalUnits());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getCantExpediciones();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelExpedPhUnits());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						line.setIdUnidad(_parms.getUnitWh());
					}
					else if (tipGasoleo == info.getCodSubtipoCombustible() )
					{
						line.setIdUnidad(_parms.getUnitM3());
					}
					else
					{
						line.setIdUnidad(_parms.getUnitT());
					}

					//Set Magnitud
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					}
					else
					{
						line.setIdMagnitud("");
					}

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPhUnitsExpedComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getCantExpediciones() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelExpedPhUnits());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitWh());
						}
						else if (tipGasoleo == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitM3());
						}
						else
						{
							line.setIdUnidad(_parms.getUnitT());
						}

						//Set Magnitud
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						}
						else
						{
							line.setIdMagnitud("");
						}

						//Check for repeated component values
						list = _ocPhUnitsExpedComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getCantExpediciones();
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPhUnitsExpedComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                _ocPhUnitsExpedComp.setImpTotalCont(total);

				///////// Physical Units Regul //////////

				//Set fuel consumes regul physical units for UFG company
				b_comprs = false;
				// UFG-only. _ocPhUnitsRegConsComp is left untouched for other companies. This
				// section runs after both expedition components, so a failure here does not affect
				// them.
				if (_idCompany.equals("UFG"))
				{
					_ocPhUnitsRegConsComp = _ocFactory.createComponenteContable();
					line = null;

					//Set component values
					_ocPhUnitsRegConsComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPhUnitsRegConsComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPhUnitsRegConsComp.setDescHecho(_parms.getDescReguConsPhUnits());
					_ocPhUnitsRegConsComp.setUnidadDiv(_parms.getPhysicalUnits());

					//Chek 0 values
					process = true;
					sum = 0.0;
					for (int i = 0; i < data.size(); i++)
					{
						info = (CencmbInfoDespacho)data.get(i);
						sum += info.getCantRegulConsumos();
					}

					//If 0 build fake component values
					if (sum == 0.0)
					{
						process = false;
						info = (CencmbInfoDespacho)data.get(0);

						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndReguConsPhUnits());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitWh());
						}
						else if (tipGasoleo == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitM3());
						}
						else
						{
							line.setIdUnidad(_parms.getUnitT());
						}

						//Set Magnitud
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						}
						else
						{
							line.setIdMagnitud("");
						}

						//Set Valor
						line.setValor("");

						//Set Ano Estructura
						line.setAgnoEstructura(_parms.getStructureYear());

						//Set Fecha Valor
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

						//Add component value to list
						_ocPhUnitsRegConsComp.getLinea().add(line);
					}

					//Iterate Office Control consumption data
					period = null;
					totalValue = 0.0;
					for (int i = 0; i < data.size() && process; i++)
					{
						info = (CencmbInfoDespacho)data.get(i);

						//Check 0 values
						if (info.getCantRegulConsumos() != 0.0)
						{
							//Build new component line
							try
							{
								line = _ocFactory.createLinea();
							}
							catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

							//Set Id period
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);

							//Set Id UP
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
									info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
							line.setIdUP(idUpGroupType);

							//Set Id Empresa
							line.setIdEmpresa(_idCompany);

							//Set Id Money
							line.setIdMoneda(null);

							//Set Id Concepto
							line.setIdConcepto(_parms.getIndReguConsPhUnits());

							//set Id Indicador
							line.setIdIndicador(_parms.getIncurredMonthly());

							//Set Id Informe
							line.setIdInforme(_parms.getReportId());

							//Set Unidad
							if (tipGN == info.getCodSubtipoCombustible() )
							{
								line.setIdUnidad(_parms.getUnitWh());
							}
							else if (tipGasoleo == info.getCodSubtipoCombustible() )
							{
								line.setIdUnidad(_parms.getUnitM3());
							}
							else
							{
								line.setIdUnidad(_parms.getUnitT());
							}

							//Set Magnitud
							if (tipGN == info.getCodSubtipoCombustible() )
							{
								line.setIdMagnitud(_parms.getMagnitudeMPCS());
							}
							else
							{
								line.setIdMagnitud("");
							}

							//Check for repeated component values
							list = _ocPhUnitsRegConsComp.getLinea();
							doContinue = false;
							ln = null;
							for (int l = 0; (list != null) && l < list.size(); l++)
							{
								ln = (Linea)list.get(l);
								if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
								&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
								{
									doContinue = true;
									break;
								}
							}

							//If first ocurrence, go ahead
							if (!doContinue)
							{
								//Set Valor
								value = info.getCantRegulConsumos();
								totalValue += value;
								strValue = null;
								strValue = CenCmbSieUtil.getFormatoImporte(value);
								strValue = strValue.replace('.', ',');
								line.setValor(strValue);

								//Set Ano Estructura
								line.setAgnoEstructura(_parms.getStructureYear());

								//Set Fecha Valor
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

								//Add component value to list
								_ocPhUnitsRegConsComp.getLinea().add(line);
							}
						}
					}
					total = CenCmbSieUtil.getFormatoImporte(totalValue);
	                total = total.replace('.', ',');
					_ocPhUnitsRegConsComp.setImpTotalCont(total);
				}

				///////// Tolls Fixed //////////

				//Set money tolls
				_ocEurFuelFTollComp = _ocFactory.createComponenteContable();
				line = null;
				b_comprs = false;

				//Set component values
				_ocEurFuelFTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelFTollComp.setSistema(_parms.getCmbSystemProcedence());
				// Shares the description with the EUR consumption component and the variable-tolls
				// component. Only the concept id, IndFTollsKEur, tells the fixed-tolls lines
				// apart.
				_ocEurFuelFTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelFTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getValPeajeFijo();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(_parms.getMoneyEuro());

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFTollsKEur());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitEuro());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudeEuro());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocEurFuelFTollComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getValPeajeFijo() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(_parms.getMoneyEuro());

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFTollsKEur());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitEuro());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						//Check for repeated component values
						list = _ocEurFuelFTollComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getValPeajeFijo() / divFactor;
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocEurFuelFTollComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                _ocEurFuelFTollComp.setImpTotalCont(total);

				///////// Tolls Variables //////////

				//Set variable money tolls
				b_comprs = false;
				// b_comprs is reset before the component is created here, the reverse of the other
				// sections. The order has no effect on the result.
				_ocEurFuelVTollComp = _ocFactory.createComponenteContable();
				line = null;

				//Set component values
				_ocEurFuelVTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelVTollComp.setSistema(_parms.getCmbSystemProcedence());
				// Same description as the fixed tolls. Lines are told apart by the concept id,
				// IndVTollsKEur.
				_ocEurFuelVTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelVTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getValPeajeVar();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(_parms.getMoneyEuro());

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndVTollsKEur());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitEuro());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudeEuro());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocEurFuelVTollComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getValPeajeVar() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(_parms.getMoneyEuro());

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndVTollsKEur());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitEuro());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						//Check for repeated component values
						list = _ocEurFuelVTollComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getValPeajeVar() / divFactor;
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocEurFuelVTollComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                // This is the last component built. If any earlier step throws, this field keeps
                // the value from a previous call.
                _ocEurFuelVTollComp.setImpTotalCont(total);
			}
		}
		catch (Exception e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }
	}

	/*
	 * Builds one DIV message per call from fixed accounting components, their origin references and
	 * source ids, and records the references on info despacho rows. The company id decides the layout:
	 * "UFG" uses 13 slots, any other company uses 7. An unset company id fails on the first equals
	 * call.
	 */
	private java.lang.String _ocPhUnitsFuelPurOR = null;
	private java.lang.String _ocPhUnitsFuelExisOR = null;

	
	/**
	 * Assigns origin references to the accounting components, stores them on the
	 * rows without group code and sends the message to the DIV service.
	 * @param rows info despacho rows (deviation rows when booDeviations is true)
	 * @param booDeviations whether the rows are deviation rows
	 * @return the DIV service response
	 * @throws Exception
	 */
	public  DIVResponse sendEntries2OfficeControl( Vector rows, boolean booDeviations ) throws Exception {
		
		// This is always true, so the response is printed on every successful send.
		boolean trace = true;
		
		_log.trace("BEGIN sendEntries2OfficeControl");
		
		try{
			//load all the accounting components
			Object [] components = null;
			// This slot order is shared by originRefId, msgComponentId and the row setters below.
			// Index i in each array must describe the same component, so any reordering has to be
			// done in all four places. Other companies leave out the Exis and RegExis components.
			if( _idCompany.equals("UFG")){
				components = new Object[13];
				
				components[0] = this._ocPciFuelPurComp;
				components[1] = this._ocEurFuelPurComp;
				components[2] = this._ocPhUnitsFuelPurComp;

				components[3] = this._ocPciFuelExisComp;
				components[4] = this._ocEurFuelExisComp;
				components[5] = this._ocPhUnitsFuelExisComp;
								
				components[6] = this._ocPciRegPurComp;
				components[7] = this._ocPhUnitsRegPurComp;
				components[8] = this._ocPciRegExisComp;
				components[9] = this._ocEurRegExisComp;
				components[10] = this._ocPhUnitsRegExisComp;
				components[11] = this._ocPciTransComp;
				components[12] = this._ocPhUnitsTransComp;
			}
			else {
				components = new Object[7];
				
				components[0] = this._ocPciFuelPurComp;
				components[1] = this._ocEurFuelPurComp;
				components[2] = this._ocPhUnitsFuelPurComp;
								
				components[3] = this._ocPciRegPurComp;
				components[4] = this._ocPhUnitsRegPurComp;
				
				components[5] = this._ocPciTransComp;
				components[6] = this._ocPhUnitsTransComp;
			}
			
			//load the origin reference
			String [] originRefId = null;
			// A reference is drawn from the sequence only when it is null or empty. With all 13
			// unset, thirteen sequence ids are taken, one per component.
			if( _idCompany.equals("UFG")){
				originRefId = new String[13];
				if( _ocPciFuelPurOR==null || "".equals(_ocPciFuelPurOR) ){
					_ocPciFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurFuelPurOR==null || "".equals(_ocEurFuelPurOR)){
					_ocEurFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsFuelPurOR==null || "".equals(_ocPhUnitsFuelPurOR) ){
					_ocPhUnitsFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciFuelExisOR==null || "".equals(_ocPciFuelExisOR) ){
					_ocPciFuelExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurFuelExisOR==null || "".equals(_ocEurFuelExisOR) ){
					_ocEurFuelExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsFuelExisOR==null || "".equals(_ocPhUnitsFuelExisOR) ){
					_ocPhUnitsFuelExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciRegPurOR==null || "".equals(_ocPciRegPurOR) ){
					_ocPciRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsRegPurOR==null || "".equals(_ocPhUnitsRegPurOR) ){
					_ocPhUnitsRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciRegExisOR==null || "".equals(_ocPciRegExisOR) ){
					_ocPciRegExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurRegExisOR==null || "".equals(_ocEurRegExisOR) ){
					_ocEurRegExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsRegExisOR==null || "".equals(_ocPhUnitsRegExisOR) ){
					_ocPhUnitsRegExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciTransOR==null || "".equals(_ocPciTransOR) ){
					_ocPciTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsTransOR==null || "".equals(_ocPhUnitsTransOR) ){
					_ocPhUnitsTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				
				originRefId[0] = _ocPciFuelPurOR;
				originRefId[1] = _ocEurFuelPurOR;
				originRefId[2] = _ocPhUnitsFuelPurOR;

				originRefId[3] = _ocPciFuelExisOR;
				originRefId[4] = _ocEurFuelExisOR;
				originRefId[5] = _ocPhUnitsFuelExisOR;
								
				originRefId[6] = _ocPciRegPurOR;
				originRefId[7] = _ocPhUnitsRegPurOR;
				originRefId[8] = _ocPciRegExisOR;
				originRefId[9] = _ocEurRegExisOR;
				originRefId[10] = _ocPhUnitsRegExisOR;
				originRefId[11] = _ocPciTransOR;
				originRefId[12] = _ocPhUnitsTransOR;
			}
			else {
				// Same rule as the UFG branch, but only the seven components sent for other
				// companies get a reference. The Exis and RegExis references are not touched here.
				originRefId = new String[7];
				
				if( _ocPciFuelPurOR==null || "".equals(_ocPciFuelPurOR) ){
					_ocPciFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurFuelPurOR==null || "".equals(_ocEurFuelPurOR)){
					_ocEurFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsFuelPurOR==null || "".equals(_ocPhUnitsFuelPurOR) ){
					_ocPhUnitsFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciRegPurOR==null || "".equals(_ocPciRegPurOR) ){
					_ocPciRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsRegPurOR==null || "".equals(_ocPhUnitsRegPurOR) ){
					_ocPhUnitsRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciTransOR==null || "".equals(_ocPciTransOR) ){
					_ocPciTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsTransOR==null || "".equals(_ocPhUnitsTransOR) ){
					_ocPhUnitsTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				
				originRefId[0] = _ocPciFuelPurOR;
				originRefId[1] = _ocEurFuelPurOR;
				originRefId[2] = _ocPhUnitsFuelPurOR;
								
				originRefId[3] = _ocPciRegPurOR;
				originRefId[4] = _ocPhUnitsRegPurOR;
				originRefId[5] = _ocPciTransOR;
				originRefId[6] = _ocPhUnitsTransOR;
			}
			
			//save the Origin Reference IDs to the info_despachos records
			CencmbInfoDespacho info = null;
			CencmbInfoDespachoDesvios infoDesvios = null;
			// The rows are updated before the message is sent. If the send fails, the rows already
			// carry the references and the update calls have already run on _conn. An empty vector
			// skips this loop, and the message is still sent.
			for ( int i=0; i < rows.size(); i++ ){
				if( booDeviations ){
					// Every element must match booDeviations. A plain row in deviation mode, or
					// the reverse, throws ClassCastException partway through the loop, after
					// earlier rows were already updated.
					infoDesvios  = (CencmbInfoDespachoDesvios)rows.get(i);
					// Only rows without a group code get references. Rows that have one are
					// neither changed nor updated.
					if( infoDesvios.isNullCodGrupo() ){
						// The setters read originRefId by slot. For other companies, the slots
						// shift: slot 3 becomes RegulCompras rather than Existencias, so the two
						// branches cannot share indices.
						if( _idCompany.equals("UFG")){
							infoDesvios.setRoTermCompras( originRefId[0] );
							infoDesvios.setRoValCompras( originRefId[1] );
							infoDesvios.setRoCantCompras( originRefId[2] );
							infoDesvios.setRoTermExistencias( originRefId[3] );
							infoDesvios.setRoValExistencias( originRefId[4] );
							infoDesvios.setRoCantExistencias( originRefId[5] );
							infoDesvios.setRoTermRegulCompras( originRefId[6] );
							infoDesvios.setRoCantRegulCompras( originRefId[7] );
							infoDesvios.setRoTermRegulExistencias( originRefId[8] );
							infoDesvios.setRoValRegulExistencias( originRefId[9] );
							infoDesvios.setRoCantRegulExistencias( originRefId[10] );
							infoDesvios.setRoTermTrasvases( originRefId[11] );
							infoDesvios.setRoCantTrasvases( originRefId[12] );
						}
						else {
							// The existence and existence-regularisation reference columns are
							// left as they were for other companies.
							infoDesvios.setRoTermCompras(			originRefId[0] );
							infoDesvios.setRoValCompras(			originRefId[1] );
							infoDesvios.setRoCantCompras(			originRefId[2] );
							infoDesvios.setRoTermRegulCompras(		originRefId[3] );
							infoDesvios.setRoCantRegulCompras(		originRefId[4] );
							infoDesvios.setRoTermTrasvases(			originRefId[5] );
							infoDesvios.setRoCantTrasvases(			originRefId[6] );
						}
						// The row is written only when it was changed.
						infoDesvios.update(_conn);
					}
				}
				else {
					info  = (CencmbInfoDespacho)rows.get(i);
					// Same rule as for deviation rows: rows that have a group code are skipped.
					if( info.isNullCodGrupo() ){
						if( _idCompany.equals("UFG")){
							info.setRoTermCompras( originRefId[0] );
							info.setRoValCompras( originRefId[1] );
							info.setRoCantCompras( originRefId[2] );
							info.setRoTermExistencias( originRefId[3] );
							info.setRoValExistencias( originRefId[4] );
							info.setRoCantExistencias( originRefId[5] );
							info.setRoTermRegulCompras( originRefId[6] );
							info.setRoCantRegulCompras( originRefId[7] );
							info.setRoTermRegulExistencias( originRefId[8] );
							info.setRoValRegulExistencias( originRefId[9] );
							info.setRoCantRegulExistencias( originRefId[10] );
							info.setRoTermTrasvases( originRefId[11] );
							info.setRoCantTrasvases( originRefId[12] );
						}
						else {
							info.setRoTermCompras(			originRefId[0] );
							info.setRoValCompras(			originRefId[1] );
							info.setRoCantCompras(			originRefId[2] );
							info.setRoTermRegulCompras(		originRefId[3] );
							info.setRoCantRegulCompras(		originRefId[4] );
							info.setRoTermTrasvases(		originRefId[5] );
							info.setRoCantTrasvases(		originRefId[6] );
						}
						info.update(_conn);
					}
				}
				
			}
			
			//load the source ids for the message
			String [] msgComponentId = null;
			// Must keep the layout of the components array, 13 slots for "UFG" and 7 otherwise.
			if( _idCompany.equals("UFG")){
				msgComponentId = new String[13];
				msgComponentId[0] = this._ocPciFuelPurIdCc;
				msgComponentId[1] = this._ocEurFuelPurIdCc;
				msgComponentId[2] = this._ocPhUnitsFuelPurIdCc;
				
				msgComponentId[3] = this._ocPciFuelExisIdCc;
				msgComponentId[4] = this._ocEurFuelExisIdCc;
				msgComponentId[5] = this._ocPhUnitsFuelExisIdCc;
				
				msgComponentId[6] = this._ocPciRegPurIdCc;
				msgComponentId[7] = this._ocPhUnitsRegPurIdCc;
				msgComponentId[8] = this._ocPciRegExisIdCc;
				msgComponentId[9] = this._ocEurRegExisIdCc;
				msgComponentId[10] = this._ocPhUnitsRegExisIdCc;
				msgComponentId[11] = this._ocPciTransIdCc;
				msgComponentId[12] = this._ocPhUnitsTransIdCc;
			}
			else {
				msgComponentId = new String[7];
				msgComponentId[0] = this._ocPciFuelPurIdCc;
				msgComponentId[1] = this._ocEurFuelPurIdCc;
				msgComponentId[2] = this._ocPhUnitsFuelPurIdCc;
				
				msgComponentId[3] = this._ocPciRegPurIdCc;
				msgComponentId[4] = this._ocPhUnitsRegPurIdCc;
				msgComponentId[5] = this._ocPciTransIdCc;
				msgComponentId[6] = this._ocPhUnitsTransIdCc;
			}
			
			//find and set the hecho IDs: office control first, SIE as fallback.
			if( this._idHecho == null ){
				// With no explicit hecho id, the office-control lookup is tried first and the SIE
				// lookup is used only if the first returns null. If both return null, setIdHecDiv
				// is not called, and the message keeps whatever hecho id it already held.
				String hecDiv = findOfficeControlHecDivInDb( true );
				if( hecDiv!= null ) {
					_message.setIdHecDiv( hecDiv );
				}
				else {
					hecDiv = findSieHecDivInDb();
					if( hecDiv!= null ) {
						_message.setIdHecDiv( hecDiv );
					}
				}
				
			}
			else {
				// An explicit hecho id always wins, and neither lookup runs.
				_message.setIdHecDiv( this._idHecho );
			}
			
			
			//load all the components into the message along with their origin references and source ids.
			_message.loadMessageComponents( components, originRefId, msgComponentId );
			
			//set the message into DIVRequest
			_divRequest.setMessage( _message );
			
			//instantiate the DIV client
			DIVClient client = new  DIVClient(_parms.getDivWsEndPoint());
			
			DIVResponse divResponse = null;
			
			//send the request
			divResponse = client.process(_divRequest);
			if( trace ) {	
				printResponse(divResponse);
			}
			//return the response
			_log.trace("END sendEntries2OfficeControl");
			return divResponse;
		}
		catch(Exception e){
			// The failure is logged and printed, and then the same exception is rethrown to the
			// caller, so callers see the original type.
			_log.error("Error sendEntries2OfficeControl: " + e.getMessage() );
			e.printStackTrace();
			throw e;
		}
		
	}

	/*
	 * Holds, per instance, the accounting components, their component ids and their origin references
	 * for one company. Origin references generated once stay in the fields, so later calls on the same
	 * broker reuse them.
	 */
    
    
    
	/* 
	 * Envio de DIV a Oficio control
	 */
	
	public DIVResponse sendConsumptions2OfficeControl(Vector rows,  boolean booDeviations) throws Exception{
	
		boolean trace = true ; //se presenta mas informacion
		
		_log.trace("BEGIN sendConsumptions2OfficeControl");

		try {
			
			Object[] components = null;

			/*
			* Determinar componentes a enviar si la empresa es UFG o NGS
			*/
			if (_idCompany.equals("UFG")) {
				// The components, originRefId and msgComponentId arrays are matched by index when
				// the message is loaded. UFG uses 10 slots and NGS 7, and the three arrays must
				// keep the same order and length.
				components = new Object[10];
				components[0] = _ocPciFuelConComp; 
				components[1] = _ocEurFuelConComp; 
				components[2] = _ocPhUnitsFuelConComp; 
				components[3] = _ocPciFuelOutComp;
				components[4] = _ocPciRegOutComp;
				components[5] = _ocPciExpedComp;
				components[6] = _ocPhUnitsExpedComp;
				components[7] = _ocPhUnitsRegConsComp;
				components[8] = _ocEurFuelFTollComp; 
				components[9] = _ocEurFuelVTollComp;
			} else { // "NGS"
				components = new Object[7];
				components[0] = _ocPciFuelConComp; 
				components[1] = _ocEurFuelConComp; 
				components[2] = _ocPhUnitsFuelConComp;
				components[3] = _ocPciExpedComp;
				components[4] = _ocPhUnitsExpedComp;
				components[5] = _ocEurFuelFTollComp; 
				components[6] = _ocEurFuelVTollComp;
			}

			String[] originRefId = null;
			if (_idCompany.equals("UFG")) {
				// Si la empresa es UFG
				originRefId = new String[10];
				
				// A reference is generated only when the field is null or empty, so a value set
				// earlier is sent unchanged.
				if(_ocPciFuelConOR == null || "".equals(_ocPciFuelConOR)){
					_ocPciFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelConOR == null || "".equals(_ocEurFuelConOR)){
					_ocEurFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsFuelConOR == null || "".equals(_ocPhUnitsFuelConOR)){	
					_ocPhUnitsFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciFuelOutOR == null || "".equals(_ocPciFuelOutOR)){
					_ocPciFuelOutOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciRegOutOR == null || "".equals(_ocPciRegOutOR)){
					_ocPciRegOutOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciExpedOR == null || "".equals(_ocPciExpedOR)){
					_ocPciExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsExpedOR == null || "".equals(_ocPhUnitsExpedOR)){
					_ocPhUnitsExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsRegConsOR == null || "".equals(_ocPhUnitsRegConsOR)){
					_ocPhUnitsRegConsOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelFTollOR == null || "".equals(_ocEurFuelFTollOR)){
					_ocEurFuelFTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelVTollOR == null || "".equals(_ocEurFuelVTollOR)){
					_ocEurFuelVTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}

				originRefId[0]=_ocPciFuelConOR;
				originRefId[1]=_ocEurFuelConOR;
				originRefId[2]=_ocPhUnitsFuelConOR;
				originRefId[3]=_ocPciFuelOutOR;
				originRefId[4]=_ocPciRegOutOR;
				originRefId[5]=_ocPciExpedOR;
				originRefId[6]=_ocPhUnitsExpedOR;
				originRefId[7]=_ocPhUnitsRegConsOR;
				originRefId[8]=_ocEurFuelFTollOR;
				originRefId[9]=_ocEurFuelVTollOR;
	
			}	else { // si la empresa es NGS
				// NGS has no fuel-out, regulation-out or regulation-consumption slots, so
				// references 3 and 4 here are the expedition ones, not those of the UFG layout.
				originRefId = new String[7];
				if(_ocPciFuelConOR == null || "".equals(_ocPciFuelConOR)){
					_ocPciFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelConOR == null || "".equals(_ocEurFuelConOR)){
					_ocEurFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsFuelConOR == null || "".equals(_ocPhUnitsFuelConOR)){	
					_ocPhUnitsFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciExpedOR == null || "".equals(_ocPciExpedOR)){
					_ocPciExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsExpedOR == null || "".equals(_ocPhUnitsExpedOR)){
					_ocPhUnitsExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelFTollOR == null || "".equals(_ocEurFuelFTollOR)){
					_ocEurFuelFTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelVTollOR == null || "".equals(_ocEurFuelVTollOR)){
					_ocEurFuelVTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}

				originRefId[0]=_ocPciFuelConOR;
				originRefId[1]=_ocEurFuelConOR;
				originRefId[2]=_ocPhUnitsFuelConOR;
				originRefId[3]=_ocPciExpedOR;
				originRefId[4]=_ocPhUnitsExpedOR;
				originRefId[5]=_ocEurFuelFTollOR;
				originRefId[6]=_ocEurFuelVTollOR;
			}  				
			
			
			//se guardan los originRefId en cada registro con grupo - para que no se generen cada vez
			
			CencmbInfoDespacho info = null;
			CencmbInfoDespachoDesvios infoDesvios = null;
			// Each row is cast by booDeviations, so every element must be a
			// CencmbInfoDespachoDesvios when it is true and a CencmbInfoDespacho otherwise. A
			// mixed Vector throws ClassCastException.
			for (int i = 0 ; i < rows.size() ; i++ ){
				
				if (booDeviations) {
					infoDesvios = (CencmbInfoDespachoDesvios) rows.get(i);
		
					// Rows without a group are neither stamped nor updated.
					if (!infoDesvios.isNullCodGrupo()) {
						
						if (_idCompany.equals("UFG")) {
							
							infoDesvios.setRoTermConsumos(originRefId[0]);
							infoDesvios.setRoValConsumos(originRefId[1]);
							infoDesvios.setRoCantConsumos(originRefId[2]);
							infoDesvios.setRoTermConsumosPila(originRefId[3]);
							infoDesvios.setRoTermRegulConsumosPila(originRefId[4]);
							infoDesvios.setRoTermExpediciones(originRefId[5]);
							infoDesvios.setRoCantExpediciones(originRefId[6]);
							infoDesvios.setRoCantRegulConsumos(originRefId[7]);
							infoDesvios.setRoValPeajeFijo(originRefId[8]);
							infoDesvios.setRoValPeajeVar(originRefId[9]);
							
							
						} else { // "NGS"
							
							infoDesvios.setRoTermConsumos(originRefId[0]);
							infoDesvios.setRoValConsumos(originRefId[1]);
							infoDesvios.setRoCantConsumos(originRefId[2]);
							infoDesvios.setRoTermExpediciones(originRefId[3]);
							infoDesvios.setRoCantExpediciones(originRefId[4]);
							infoDesvios.setRoValPeajeFijo(originRefId[5]);
							infoDesvios.setRoValPeajeVar(originRefId[6]);
							
												
						}	
						
						// Rows are written before the DIV call. If the call later fails, the
						// stored references remain and are reused on the next send.
						infoDesvios.update(_conn);
					}
					
				} else {
				
					info = (CencmbInfoDespacho) rows.get(i);
						
					if (!info.isNullCodGrupo()) {
						
						if (_idCompany.equals("UFG")) {
							
							info.setRoTermConsumos(originRefId[0]);
							info.setRoValConsumos(originRefId[1]);
							info.setRoCantConsumos(originRefId[2]);
							info.setRoTermConsumosPila(originRefId[3]);
							info.setRoTermRegulConsumosPila(originRefId[4]);
							info.setRoTermExpediciones(originRefId[5]);
							info.setRoCantExpediciones(originRefId[6]);
							info.setRoCantRegulConsumos(originRefId[7]);
							info.setRoValPeajeFijo(originRefId[8]);
							info.setRoValPeajeVar(originRefId[9]);
							
							
						} else { // "NGS"
							
							info.setRoTermConsumos(originRefId[0]);
							info.setRoValConsumos(originRefId[1]);
							info.setRoCantConsumos(originRefId[2]);
							info.setRoTermExpediciones(originRefId[3]);
							info.setRoCantExpediciones(originRefId[4]);
							info.setRoValPeajeFijo(originRefId[5]);
							info.setRoValPeajeVar(originRefId[6]);
							
												
						}	
						
						info.update(_conn);
					}
				}
			}
			
			//identificadores de los componentes contables
			String[] msgComponentId = null;
			 
			if (_idCompany.equals("UFG")) {
				
				msgComponentId = new String[10];
				
				msgComponentId[0]=_ocPciFuelConIdCc; 
				msgComponentId[1]=_ocEurFuelConIdCc;
				msgComponentId[2]=_ocPhUnitsFuelConIdCc;
				msgComponentId[3]=_ocPciFuelOutIdCc;
				msgComponentId[4]=_ocPciRegOutIdCc;
				msgComponentId[5]=_ocPciExpedIdCc;
				msgComponentId[6]=_ocPhUnitsExpedIdCc;
				msgComponentId[7]=_ocPhUnitsRegConsIdCc;
				msgComponentId[8]=_ocEurFuelFTollIdCc;
				msgComponentId[9]=_ocEurFuelVTollIdCc;
			
				
			} else {
				msgComponentId = new String[7];
				
				msgComponentId[0]=_ocPciFuelConIdCc; 
				msgComponentId[1]=_ocEurFuelConIdCc;
				msgComponentId[2]=_ocPhUnitsFuelConIdCc;
				msgComponentId[3]=_ocPciExpedIdCc;
				msgComponentId[4]=_ocPhUnitsExpedIdCc;
				msgComponentId[5]=_ocEurFuelFTollIdCc;
				msgComponentId[6]=_ocEurFuelVTollIdCc;	
				
			}
			
			// An explicit _idHecho wins. Otherwise the accounting event is taken from grouped rows
			// (false selects COD_GRUPO IS NOT NULL), then from findSieHecDivInDb. If both return
			// null, the message keeps whatever id it already had.
			if (_idHecho == null) {
				String hecDiv = findOfficeControlHecDivInDb(false);
				if (hecDiv != null) {
					_message.setIdHecDiv(hecDiv);
				} else {
					hecDiv = findSieHecDivInDb();
					if (hecDiv != null) {
						_message.setIdHecDiv(hecDiv);
					}
				}

			}else {
				_message.setIdHecDiv(_idHecho);
			}
			
			_message.loadMessageComponents(components, originRefId, msgComponentId);
			
		    _divRequest.setMessage(_message);
			
		    DIVClient client = new DIVClient(_parms.getDivWsEndPoint());
		    DIVResponse divResponse = null; 
			divResponse = client.process(_divRequest);
			
			// trace is always true, so every response is printed.
			if (trace) printResponse(divResponse);

			_log.trace("END sendConsumptions2OfficeControl");
			return divResponse;
			
		} catch (Exception e){ 
			_log.error("Error sendConsumptions2OfficeControl: " + e.getMessage());
			throw e;
		}
	}
	

	
	
	/**
	 * A codCentral of 0 stands for COD_CENTRAL IS NULL. Only the first matching row is used. Any
	 * exception is logged and swallowed, so null means either no row or an error.
	 */
	private String getIdUp(long codCentral, long fuelType, long fuelSubtype){
		String idUp = null;
		try  {
				
			StringBuffer where = new StringBuffer();
			
			if (codCentral == 0L) {
				where.append("COD_CENTRAL IS NULL ");
			}else{
				where.append("COD_CENTRAL = ");
				where.append(codCentral);
			}
			
			where.append(" AND N_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			
			Vector rows = CencmbConfigDespacho.search(_conn,  where.toString(),"");
			
			if ( rows.size() > 0 ){
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(0);
				idUp = cfg.getIdUp();
			}
			
		}catch(Exception e){
	    	_log.error("Error getIdUp: " + e.getMessage());
		}
		return idUp;
	}//getIdUp
	
	/**
	 * Obtiene el campo idUpGroupType desde la configuracion de despacho
	 */
	private String getIdUpGroupType(long codCentral, long codGrupo, long fuelType, long fuelSubtype, boolean b_comprs) throws BusinessRuleException{
		String idUpGroupType = null;
		try  {
				
			StringBuffer where = new StringBuffer();
			
			if (codCentral == 0L) {
				where.append("COD_CENTRAL IS NULL ");
			}else{
				where.append("COD_CENTRAL = ");
				where.append(codCentral);
			}
			
			if (codGrupo != 0)
			{
				where.append(" AND COD_GRUPO = ");
				where.append(codGrupo);
			}
			
			where.append(" AND N_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			where.append(" ORDER BY ID_UP_GROUP_TYPE ASC");
			
			Vector rows = CencmbConfigDespacho.search(_conn,  where.toString(),"");
			
			if ( rows.size() > 0 ){
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(0);
				idUpGroupType = cfg.getIdUpGroupType();
			}
			
		}catch(Exception e){
	    	_log.error("Error getIdUpGroupType: " + e.getMessage());
		}
		return idUpGroupType;
	}//getIdUpGroupType
	

	/**
	 * Looks up an accounting event id already stored for this company's centrals in the month of
	 * the message's accounting date. Returns null when no active row carries one. Errors are
	 * logged and rethrown.
	 */
	private String findOfficeControlHecDivInDb(boolean search4Entries) throws Exception  {
		String hecDiv = null;
		_log.trace("BEGIN findOfficeControlHecDivInDb");
		try { 
			
			//SERVICIO BASE PARA OFICIO CONTROL (DIV)
			Vector rows = null;

			// search4Entries = true ----> registros sin grupo (COD_GRUPO IS NULL)
			//                = false ----> registros con grupo (COD_GRUPO IS NOT NULL)
				
        	StringBuffer where = null;
        	
			String company = null;
        	
        	Vector centrals = null;
        	
			// The message carries the short code "UG". Every other value is treated as NGS.
			if (_message.getCompany().equals("UG")) {
				company = "UFG";
			} else {
				company = "NGS";
			}
			
			where = new StringBuffer(" COD_EMPRESA_DD = '");
			where.append(company); 
			where.append("' AND COD_CENTRAL IS NOT NULL ");
			
			//obtener las centrales con valor != null desde la config. despacho
			rows = CencmbConfigDespacho.search(_conn,where.toString(),"");
			
			CencmbConfigDespacho config = null;
			
			// Central codes are collected without duplicates to build the IN list.
			for(int i = 0; i<rows.size();i++){
				config = (CencmbConfigDespacho)rows.get(i);
				
				if (centrals == null){
					centrals = new Vector();
				}
				Long central = new Long(config.getCodCentral());
				if (!centrals.contains(central))
					centrals.add(central);
				
			}
			
			// If no configuration row has a central, centrals stays null and this throws. The
			// catch below logs and rethrows it.
			String strCentrals = centrals.toString();

			// Se eliminan los corchetes del inicio y del final
			strCentrals = strCentrals.substring(1, strCentrals.length()-1);
			
			CencmbInfoDespacho info = null;
			rows = null;
			
			// Primer dia del mes de la fecha contable del mensaje
			Date date = null;
			date = new Date(_message.getFecCont().getTime().getTime());
			
			// PERIODO is matched on the first day of the month. java.sql.Date prints as
			// yyyy-mm-dd, which matches the TO_DATE mask below.
			date = CenCmbDate.firstDay(date);

			//Fecha obtenida desde el msg original
			where = new StringBuffer();
			
			where.append(" COD_CENTRAL IN (");
			
			where.append(strCentrals);
			
			where.append(")");

			where.append(" AND COD_GRUPO IS ");

			if  (!search4Entries) {
				where.append(" NOT ");
	        }
			where.append(" NULL ");
			
			where.append(" AND PERIODO = TO_DATE('"); 
			where.append(date); 
			where.append("', 'YYYY-MM-DD')");
			
			where.append(" AND FLAG_ACTIVO = 1 ");
			
			where.append(" AND ID_HECHO_CONTABLE IS NOT NULL ");


			
			rows = CencmbInfoDespacho.search(_conn,where.toString(),"");
			// Only the first row returned is used, even when several rows carry an event id.
			if(rows.size() > 0)
			{
				info = (CencmbInfoDespacho)rows.get(0);
				if (!info.isNullIdHechoContable()) {
					hecDiv = info.getIdHechoContable();
				}
			}

		} catch (Exception e) {
			_log.error("Error findOfficeControlHecDivInDb: " + e.getMessage());
			throw e;
		}
		
		_log.trace("END findOfficeControlHecDivInDb");
		
		return hecDiv;
	}//findOfficeControlHecDivInDb

  /*
   * Holds the D-IV request, user, message, connection and component factories for one exchange,
   * along with the component objects and their per-component strings. Every field starts as null.
   */
  /**
   * Writes every field of a D-IV response to the trace log, one line per field. Each value is
   * wrapped in brackets, so an empty value shows as "[]" and a null one as "[null]", because
   * StringBuffer appends null as the text "null".
   */
  private void printResponse(DIVResponse divResponse)
  {
    // A fresh buffer is started for each line, so no line carries text from the line before it.
    StringBuffer msg = new StringBuffer();
    msg.append("Hecho D-IV [ID_HECHO_CONTABLE]: [");
    msg.append(divResponse.getIdHecDiv());
    msg.append("]");
    _log.trace(msg.toString());
      
    msg = new StringBuffer();
    msg.append("Hecho D-IV [ESTADO]: [");
    msg.append(divResponse.getState());
    msg.append("]");
    _log.trace(msg.toString());

    msg = new StringBuffer();
    msg.append("Hecho D-IV [CODIGO-OK/ERROR]: [");
    msg.append(divResponse.getCode());
    msg.append("]");
    _log.trace(msg.toString());

    msg = new StringBuffer();
    msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
    msg.append(divResponse.getDetail());
    msg.append("]");
    _log.trace(msg.toString());

    msg = new StringBuffer();
    msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
    msg.append(divResponse.getIdMensaje());
    msg.append("]");
    _log.trace(msg.toString());

    // Iterating through each component in the message
    ProcessedComponent[] procComp = divResponse.getComponents();

    // A response may carry no components, so the component trace is skipped when the array is
    // null. The header lines above are logged either way.
    if(procComp != null)
    {
      // Log results from each component
      for (int i= 0; i<procComp.length; i++)
      {
        // The leading spaces mirror the nesting in the log: three for a component and six for each
        // of its results. This keeps them apart from the response header lines.
        msg = new StringBuffer();
        msg.append("   Componente D-IV [ID_COMPONENTE_CONTABLE]: [");
        msg.append(procComp[i].getIdCompMensaje());
        msg.append("]");
          
        _log.trace(msg.toString());
          
        msg = new StringBuffer();
        msg.append("   Componente D-IV [ID_REF_ORIGEN]: [");
        msg.append(procComp[i].getIdRefOrigen());
        msg.append("]");
          
        _log.trace(msg.toString());
          
        Result result[] = null;
        result = procComp[i].getResults();
          
        // Iterating through each result in the processed component
        for (int j = 0; j < result.length; j++)
        {
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [SISTEMA_DESTINO]: [");
          msg.append(result[j].getSystem());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV ");
          msg.append("[ID_HECHO_SISTEMA_DESTINO]: [");
          msg.append(result[j].getIdRefSys());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [CONTENIDO-");
          msg.append("Respuesta del sistema destino]: [");
          msg.append(result[j].getContent());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [MENSAJE]: [");
          msg.append(result[j].getMessage());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [ORDEN PAGO]: [");
          msg.append(result[j].getOrdenPago());
          msg.append("]");
              
          _log.trace(msg.toString());
        }
      }
    }
  }
  
  /**
   * Stored as given, with no check for null or empty.
   */
  public void setSieIdHecho(String hecho) {
    _sieIdHecho = hecho;
  }
  
  public void setSieIdComponent(String component) {
    _sieIdComponent = component;
  }

}
