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

/**
 * Broker that builds the SIE accounting and backdown components and sends them
 * through the DIV client.
 */
public class CenCmbOcenDIVBroker {
	private String _sieIdHecho = null;
	private String _sieIdComponent = null;

	private Log _log = null;
	private ResourceBundle _errorBundle = null;

	private DIVRequest _divRequest = null;
	private User _user = null;
	private Message _message = null;
	private CenCmbOfficeControlConstants _parms = null;
	private Connection _conn = null;

	private ObjectFactory _sieFactory = null;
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
		cal.set(Calendar.MONTH, Integer.parseInt(strDate.substring(5, 7)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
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

}
