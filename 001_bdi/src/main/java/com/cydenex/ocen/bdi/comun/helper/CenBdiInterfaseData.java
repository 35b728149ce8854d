/*
 * Holds the full configuration of one interface so it can be carried as a single object: header
 * settings, module settings, an ordered list of format entries, one channel-specific block, and
 * the caller's user, profile, language and country. One of three constructors fills it: from an
 * update request (everything, with each channel block copied only when its empty marker is
 * non-zero), from a delete request (only the id and the caller context), or from explicit header
 * arguments. While copying, the update constructor records in _clasetype which channel block it
 * copied; blocks are checked in a fixed order, so a later non-empty block overwrites the code and
 * any fields it shares with an earlier one. Other code then reads the values back through the
 * getters, and the format entries by index through getFormatCount and getFields.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteInterfaseRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest;

import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

import java.util.Date;
import java.util.Vector;

/**
 * Fields are grouped by a prefix letter that matches the group comments below (I, F, O, V, S, H,
 * W, M). Every object field starts as null, so a getter returns null for anything the chosen
 * constructor or a later setter did not assign.
 */
public class CenBdiInterfaseData {
	// Campos Interface
	private Long _IIdinterfase = null;
	/**
	 * None of the constructors assign this; it stays null until set_IFechoract is called.
	 */
	private Date _IFechoract = null;
	private Long _IOptimistlock = null;
	private String _ICodinterfase = null;
	private String _IDesinterfase = null;
	private Long _IIdclaseinterfase = null;
	private Long _IIdmodinterfase = null;
	private Date _IFechaini = null;
	private Date _IFechafin = null;
	private Long _INumperiodos = null;
	/**
	 * Both periods come only from the update constructor, and only when the request value is
	 * non-null; the header-argument constructor takes the first but never the hour value.
	 */
	private Long _IPeriodrecup = null;
	private Long _IPeriodrecupHora = null;
	private String _IActivoflag = null;
	private String _ILogflag = null;
	private String _IBatchflag = null;
	private String _IOnlineflag = null;
	private String _IDirectoFlag = null;
	private String _IFormatoFecha = null;
	private String _ISeparadorDecimales = null;
	private String _ITruncIni = null;
	private String _ITruncFin = null;
	/**
	 * Ten offsets, five for Ini and five for Fin, are copied one-to-one from the update request;
	 * nothing in this class combines them or checks their range, and null is kept as null.
	 */
	private Long _IOffsetIniMeses = null;	
	private Long _IOffsetIniDias= null;
	private Long _IOffsetIniHoras= null;
	private Long _IOffsetIniMins= null;
	private Long _IOffsetIniSegs= null;
	private Long _IOffsetFinMeses= null;
	private Long _IOffsetFinDias= null;
	private Long _IOffsetFinHoras= null;
	private Long _IOffsetFinMins= null;
	private Long _IOffsetFinSegs= null;
	// Campos Files
	private long _clasetype = 0;
	/**
	 * The F fields are shared by the file and output-file blocks of the update constructor. Both
	 * write the id, access type, path, host, port, file name, line feed, user and password; the
	 * "out" fields and the delete, rename, prefix and version values come only from the file
	 * block, and the "in" fields and the confirm-file values only from the output-file block.
	 */
	private Long _FIdinterfase = null;
	private String _FAccesstype = null;
	private String _FPath = null;
	private String _FHost = null;
	private Long _FPort = null;
	private String _FFilename = null;
	private String _FLineFeed = null;
	private String _FFileuser = null;
	private String _FFilepassword = null;
	private Long _FFieldout = null;
	private Long _FFieldseparatorout = null;
	private Long _FFieldlengthout = null;
	private Long _FDeletefile = null;
	private Long _FRenamefile = null;
	private String _FPrefixrename = null;
	private String _FUltimaVersion = null;
	private Long _FFieldin = null;
	private Long _FFieldseparatorin = null;
	private Long _FFieldlengthin = null;
	private Long _FSendconfirmfile = null;
	private String _FConfirmfileextension = null;
	// Campos Oplink
	private Long _OIdinterfase = null;
	private String _OBusinessfunction = null;
	private String _OServerid = null;
	private String _OServername = null;
	private String _OUser = null;
	private String _OPassword = null;
	private Long _OFieldin = null;
	private Long _OFieldseparatorin = null;
	private Long _OFieldlengthin = null;
	private Long _OFieldout = null;
	private Long _OFieldseparatorout = null;
	private Long _OFieldlengthout = null;
	private String _OVariasTramasFlag = null;
	private String _OEnviarRecibirTramas = null;
	private Long _OTamanoTrama = null;
	private String _OCompletarTrama = null;
	private String _OPartirRegistro = null;
	// Campos View
	private Long _VIdinterfase = null;
	private String _VViewname = null;
	private String _VBdremote = null;
	private Long _VFieldin = null;
	private Long _VFieldout = null;
	// Campos Servlet
	private Long _SIdinterfase = null;
	private String _SNommethod = null;
	private String _SNomclass = null;
	private Long _SFieldin = null;
	private Long _SClassin = null;
	private Long _SFieldout = null;
	private Long _SClassout = null;
	private String _SNomServer = null;
	private String _SNomfuncion = null;
	//Campos HTTP
	private Long _HIdinterfase = null;
	private String _HUrl = null;
	private String _HRequestmethod = null;
	/**
	 * True only when the HTTP block of an update request carries exactly the string "1"; there is
	 * no setter, so every other constructor leaves it false.
	 */
	private boolean _HAtributourl = false;
	private Long _HFieldin = null;
	private Long _HClassin = null;
	private Long _HFieldout = null;
	private Long _HClassout = null;
	/**
	 * These two have getters but no setters and are assigned directly in the HTTP block of the
	 * update constructor, so they are null on every other path.
	 */
	private Long _HAtrnom = null;
	private Long _HAtrval = null;
	//Campos WEBSERVICE
	private Long _WIdinterfase = null;
	private String _WUrl = null;
	private String _WName = null;
	private String _WOperation = null;
	private Long _WGetAttch = null;
	private Long _WFieldin = null;
	private Long _WClassin = null;
	private Long _WFieldout = null;
	private Long _WClassout = null;
	private Long _WTipeclassname = null;
	private Long _WNamespaceuri = null;
	private Long _WLocalpartqname = null;
	// Campos modulo
	private Long _MIdmodule = null;
	private String _MSource = null;
	private String _MDestine = null;
	//Otros
	private User _user;
	private Country _country;
	private Language _language;
	private Profile _profile;
	private Long _IIdZonaHoraria = null;
	/**
	 * Stored as a boolean even though the setter takes a Long; see setFlgConvFecRet for the
	 * conversion.
	 */
	private boolean _bFlgConvFecRet = false;
	/**
	 * Created at declaration, so it is empty (count 0) for every constructor except the update
	 * constructor, which appends one Format per request entry in request order.
	 */
	private Vector _FormatList = new Vector();
	
	/**
	 * Leaves every field at its default and the format list empty; the object is then filled
	 * through the setters.
	 */
	public CenBdiInterfaseData() {
		
	}

	// Para los updates
	public CenBdiInterfaseData(ICenBdiUpdateInterfaceRequest request) throws InvalidRequest {
		set_IIdinterfase(request.getInterface().getInterfaceId());
		set_IOptimistlock(request.getInterface().getOptimistLock());
		set_IDesinterfase(request.getInterface().getInterfaceDes());
		set_ICodinterfase(request.getInterface().getInterfaceCod());
		set_IIdclaseinterfase(request.getInterface().getInterfaceClassId());
		set_IIdmodinterfase(request.getInterface().getInterfaceModId());
		set_IFechaini(request.getInterface().getInitialDate());
		set_IFechafin(request.getInterface().getEndDate());
		
		// A null period leaves the field at its previous value, which on this freshly built object
		// is null.
		if (request.getInterface().getPeriodeNum() != null)
			set_INumperiodos(request.getInterface().getPeriodeNum());
		if (request.getInterface().getPeriode() != null)
			set_IPeriodrecup(request.getInterface().getPeriode());
		if (request.getInterface().getPeriodeHour() != null)
			set_IPeriodrecupHora(request.getInterface().getPeriodeHour());
		
		set_IActivoflag(request.getInterface().getActive());
		set_ILogflag(request.getInterface().getLogActive());
		set_IBatchflag(request.getInterface().getBatch());
		set_IOnlineflag(request.getInterface().getOnline());
		set_IDirectoFlag(request.getInterface().getDirecto());
		set_IFormatoFecha(request.getInterface().getFormatoFecha());
		set_ISeparadorDecimales(request.getInterface().getSeparadorDecimales());
		set_ITruncIni(request.getInterface().getTruncIni());
		set_ITruncFin(request.getInterface().getTruncFin());
		set_IOffsetIniMeses(request.getInterface().getOffsetIniMeses());
		set_IOffsetIniDias(request.getInterface().getOffsetIniDias());
		set_IOffsetIniHoras(request.getInterface().getOffsetIniHoras());
		set_IOffsetIniMins(request.getInterface().getOffsetIniMins());
		set_IOffsetIniSegs(request.getInterface().getOffsetIniSegs());
		set_IOffsetFinMeses(request.getInterface().getOffsetFinMeses());
		set_IOffsetFinDias(request.getInterface().getOffsetFinDias());
		set_IOffsetFinHoras(request.getInterface().getOffsetFinHoras());
		set_IOffsetFinMins(request.getInterface().getOffsetFinMins());
		set_IOffsetFinSegs(request.getInterface().getOffsetFinSegs());
		setIIdZonaHoraria(request.getInterface().getIdZonaHoraria());
		// The setter unboxes this Long, so a null value from the request throws
		// NullPointerException here, before any module, format or channel data is copied.
		setFlgConvFecRet(request.getInterface().getFlgConvFecRet());

		// Each setter copies only selected properties into a new instance: id and name for the
		// user, the id for the profile, the code for language and country.
		setUser(request.getUser());
		setProfile(request.getProfile());
		setLanguage(request.getLanguage());
		setCountry(request.getCountry());
		// Modulos
		set_MIdmodule(request.getModules().getIdModule());
		set_MSource(request.getModules().getSourceModule());
		set_MDestine(request.getModules().getDestineModule());
		// Format list
		ICenBdiUpdateInterfaceRequest.Format formatlist = request.getFormat();
		// Entries are stored in index order, not sorted by their order value: request entries with
		// order 2 then 1 give a list whose element 0 has order 2. Readers that need the order
		// value must sort by getOrder themselves.
		for (int i = 0; i <formatlist.getFieldsCount(); i++) {
			Format format = new Format(formatlist.getFields(i).getType(), formatlist.getFields(i).getData(), formatlist.getFields(i).getOrder(), formatlist.getFields(i).getIdData());
			addFormat(format);
		}
		// Files
		if (request.getFile().getEmpty() != 0) {
			set_clasetype(4);
			set_FIdinterfase(request.getFile().getInterfaceId());
			set_FAccesstype(request.getFile().getAccessType());
			set_FPath(request.getFile().getPath());
			set_FHost(request.getFile().getHost());
			set_FPort(request.getFile().getPort());
			set_FFilename(request.getFile().getFileName());
			set_FLineFeed(request.getFile().getLineFeed());
			set_FFileuser(request.getFile().getFileUser());
			set_FFilepassword(request.getFile().getFilePassword());
			set_FFieldout(request.getFile().getFieldOut());
			set_FFieldseparatorout(request.getFile().getFieldSeparatorOut());
			set_FFieldlengthout(request.getFile().getFieldLengthOut());
			set_FDeletefile(request.getFile().getDeleteFile());
			set_FRenamefile(request.getFile().getRenameFile());
			set_FPrefixrename(request.getFile().getPrefixRename());
			set_FUltimaVersion(request.getFile().getUltimaVersion());
		}
		
		// OutputFiles
		if (request.getOutputFile().getEmpty() != 0) {
			set_clasetype(6);
			set_FIdinterfase(request.getOutputFile().getInterfaceId());
			set_FAccesstype(request.getOutputFile().getAccessType());
			set_FPath(request.getOutputFile().getPath());
			set_FHost(request.getOutputFile().getHost());
			set_FPort(request.getOutputFile().getPort());
			set_FFilename(request.getOutputFile().getFileName());
			set_FLineFeed(request.getOutputFile().getLineFeed());
			set_FFileuser(request.getOutputFile().getFileUser());
			set_FFilepassword(request.getOutputFile().getFilePassword());
			set_FFieldin(request.getOutputFile().getFieldIn());
			set_FFieldseparatorin(request.getOutputFile().getFieldSeparatorIn());
			set_FFieldlengthin(request.getOutputFile().getFieldLengthIn());
			set_FSendconfirmfile(request.getOutputFile().getSendConfirmFile());
			set_FConfirmfileextension(request.getOutputFile().getConfirmFileExtension());
		}
		// Oplink
		if (request.getOplink().getEmpty().longValue() != 0) {
			set_clasetype(3);
			set_OIdinterfase(request.getOplink().getInterfaceId());
			set_OBusinessfunction(request.getOplink().getBusinessFunction());
			set_OServerid(request.getOplink().getServerId());
			set_OServername(request.getOplink().getServerName());
			set_OUser(request.getOplink().getUser());
			set_OPassword(request.getOplink().getPassword());
			set_OFieldin(request.getOplink().getFieldIn());
			set_OFieldseparatorin(request.getOplink().getFieldSeparatorIn());
			set_OFieldlengthin(request.getOplink().getFieldLengthIn());
			set_OFieldout(request.getOplink().getFieldOut());
			set_OFieldseparatorout(request.getOplink().getFieldSeparatorOut());
			set_OFieldlengthout(request.getOplink().getFieldLengthOut());
			set_OVariasTramasFlag(request.getOplink().getVariasTramas());
			set_OEnviarRecibirTramas(request.getOplink().getEnviarRecibirTramas());
			set_OTamanoTrama(request.getOplink().getTamanoTrama());
			set_OCompletarTrama(request.getOplink().getCompletarTrama());
			set_OPartirRegistro(request.getOplink().getPartirRegistro());
			
		}
		// View
		if (request.getView().getEmpty().longValue() != 0) {
			set_clasetype(2);
			set_VIdinterfase(request.getView().getInterfaceId());
			set_VViewname(request.getView().getViewName());
			set_VBdremote(request.getView().getBDRemote());
			set_VFieldin(request.getView().getFieldIn());
			set_VFieldout(request.getView().getFieldOut());
		}
		// Servlet
		if (request.getServlet().getEmpty().longValue() != 0) {
			set_clasetype(1);
			set_SIdinterfase(request.getServlet().getInterfaceId());
			set_SNommethod(request.getServlet().getNomMethod());
			set_SNomclass(request.getServlet().getNomClass());
			set_SFieldin(request.getServlet().getFieldIn());
			set_SClassin(request.getServlet().getClassIn());
			set_SFieldout(request.getServlet().getFieldOut());
			set_SClassout(request.getServlet().getClassOut());
			set_SNomServer(request.getServlet().getNomServidor());
			set_SNomfuncion(request.getServlet().getNomFuncion());
		}
		// HTTP
		if (request.getHTTP().getEmpty().longValue() != 0) {
			set_clasetype(5);
			set_HIdinterfase(request.getHTTP().getInterfaceId());
			set_HUrl(request.getHTTP().getURL());
			set_HRequestmethod(request.getHTTP().getRequestMethod());
			// equals is called on the returned string, so a null attribute throws
			// NullPointerException; "1" gives true, while "01", "true" or "" give false.
			String atrUrl=request.getHTTP().getAtributoUrl();
			if (atrUrl.equals("1")) {
				_HAtributourl =true;
			} else {
				_HAtributourl =false;
			}
			set_HFieldin(request.getHTTP().getFieldIn());
			set_HClassin(request.getHTTP().getClassIn());
			set_HFieldout(request.getHTTP().getFieldOut());
			set_HClassout(request.getHTTP().getClassOut());
			_HAtrnom = request.getHTTP().getAtrNom();
			_HAtrval = request.getHTTP().getAtrVal();
		}
		// WEBSERVICE		
		if (request.getWEBSERVICE().getEmpty().longValue() != 0) {
			// The web-service block is checked last, so when it is non-empty _clasetype ends as 7
			// whatever was set before.
			set_clasetype(7);
			ICenBdiUpdateInterfaceRequest.WEBSERVICE ws = request.getWEBSERVICE();
			if (ws!=null){
				set_WIdinterfase(ws.getInterfaceId());
				set_WUrl(ws.getURL());
				set_WName(ws.getNAME());
				set_WOperation(ws.getOPERATION());
				set_WGetAttch(ws.getGetAttch());
				set_WFieldin(ws.getFieldIn());
				set_WClassin(ws.getClassIn());
				set_WFieldout(ws.getFieldOut());
				set_WClassout(ws.getClassOut());
				set_WTipeclassname(ws.getTipeClassName());
				set_WNamespaceuri(ws.getNamespaceUri());
				set_WLocalpartqname(ws.getLocalpartQname());			
			}
		}
	}
	
	// Para los delete
	public CenBdiInterfaseData(ICenBdiDeleteInterfaseRequest request) throws InvalidRequest {
		// The code is converted with Long.valueOf, and the result becomes the only interface field
		// this constructor fills.
		set_IIdinterfase(Long.valueOf(request.getInterfaseDelete().getInterfaseCode()));
		//Otros
		setUser(request.getUser());
		setProfile(request.getProfile());
		setLanguage(request.getLanguage());
		setCountry(request.getCountry());
	}
	
	/**
	 * Fills only the thirteen header values given; the log, directo, date-format,
	 * decimal-separator, truncation, offset and time-zone fields stay null, the conversion flag
	 * stays false, and no user, profile, language or country is set, so their getters return null.
	 */
	public CenBdiInterfaseData(Long argidinterfase, Long argOptimistlock, String argcodinterfase, String argdesinterfase,
			Long argidclaseinterfase, Long argidmodinterfase, Date argfechaini, Date argfechafin,
			Long argnumperiodos, Long argperiodrecup, String argactivoflag, String argbatchflag, String argonlineflag) {

		set_IIdinterfase(argidinterfase);
		set_IOptimistlock(argOptimistlock);
		set_IDesinterfase(argdesinterfase);
		set_ICodinterfase(argcodinterfase);
		set_IIdclaseinterfase(argidclaseinterfase);
		set_IIdmodinterfase(argidmodinterfase);
		set_IFechaini(argfechaini);
		set_IFechafin(argfechafin);
		set_INumperiodos(argnumperiodos);
		set_IPeriodrecup(argperiodrecup);
		set_IActivoflag(argactivoflag);
		set_IBatchflag(argbatchflag);
		set_IOnlineflag(argonlineflag);

	}
	
	public User getUser(){
		return _user;
	}
	/**
	 * The argument must be non-null; only id and name are carried over into the new User.
	 */
	public void setUser(User user){
		_user = new User();
		_user.setId(user.getId());
		_user.setName(user.getName());
	}
	public Country getCountry(){
		return _country;
	}
	/**
	 * Only the country code is carried over into the new Country; a null argument throws
	 * NullPointerException.
	 */
	public void setCountry(Country country){
		_country = new Country();
		_country.setCountryCode(country.getCountryCode());
	}
	public Language getLanguage(){
		return _language;
	}
	/**
	 * Only the language code is carried over into the new Language; a null argument throws
	 * NullPointerException.
	 */
	public void setLanguage(Language language){
		_language = new Language();
		_language.setLanguageCode(language.getLanguageCode());
	}
	public Profile getProfile(){
		return _profile;
	}
	/**
	 * Only the profile id is carried over into the new Profile; a null argument throws
	 * NullPointerException.
	 */
	public void setProfile(Profile profile){
		_profile = new Profile();
		_profile.setId(profile.getId());
	}
	
	// Format
	public class Format {
		private String _type = "";
		private String _data = "";
		private long _order = 0;
		private long _iddata = 0;
		public Format(String type, String data, long order, long iddata) {
			_type = type;
			_data = data;
			_order = order;
			_iddata = iddata;
		}
		public String getType() {
			return _type;
		}
		public String getData() {
			return _data;
		}
		public long getOrder() {
			return _order;
		}
		public long getIddata() {
			return _iddata;
		}
	}	
	/**
	 * Appends without any check, so duplicate entries are kept and the list only grows.
	 */
	public void addFormat(Format format) {
		_FormatList.addElement(format);
	}
	public int getFormatCount() {
		return _FormatList.size();
	}
	/**
	 * Valid indexes run from 0 to getFormatCount() - 1; Vector.elementAt throws
	 * ArrayIndexOutOfBoundsException outside that range, and the cast is needed because the list
	 * is a raw Vector.
	 */
	public Format getFields(int i) {
		return (Format)_FormatList.elementAt(i);
	}
	
	// Campos de las clases hijas
	public long get_clasetype() {
		return _clasetype;
	}
	/**
	 * Accepts any value; only the update constructor ties values 1 to 7 to a channel block.
	 */
	public void set_clasetype(long _lclasetype) {
		this._clasetype = _lclasetype;
	}
	public String get_FAccesstype() {
		return _FAccesstype;
	}
	public void set_FAccesstype(String _lFAccesstype) {
		this._FAccesstype = _lFAccesstype;
	}
	/**
	 * Filled only by the output-file block of the update constructor, like the other F "in"
	 * values.
	 */
	public Long get_FFieldlengthin() {
		return _FFieldlengthin;
	}
	public void set_FFieldlengthin(Long _lFFieldlengthin) {
		this._FFieldlengthin = _lFFieldlengthin;
	}
	/**
	 * Filled only by the file block of the update constructor, like the other F "out" values.
	 */
	public Long get_FFieldlengthout() {
		return _FFieldlengthout;
	}
	public void set_FFieldlengthout(Long _lFFieldlengthout) {
		this._FFieldlengthout = _lFFieldlengthout;
	}
	public Long get_FFieldin() {
		return _FFieldin;
	}
	public void set_FFieldin(Long _lFFieldin) {
		this._FFieldin = _lFFieldin;
	}
	public Long get_FFieldout() {
		return _FFieldout;
	}
	public void set_FFieldout(Long _lFFieldout) {
		this._FFieldout = _lFFieldout;
	}
	public Long get_FFieldseparatorin() {
		return _FFieldseparatorin;
	}
	public void set_FFieldseparatorin(Long _lFFieldseparatorin) {
		this._FFieldseparatorin = _lFFieldseparatorin;
	}
	public Long get_FFieldseparatorout() {
		return _FFieldseparatorout;
	}
	public void set_FFieldseparatorout(Long _lFFieldseparatorout) {
		this._FFieldseparatorout = _lFFieldseparatorout;
	}
	public String get_FFilename() {
		return _FFilename;
	}
	public void set_FFilename(String _lFFilename) {
		this._FFilename = _lFFilename;
	}
	public String get_FLineFeed() {
		return _FLineFeed;
	}
	public void set_FLineFeed(String _lFLineFeed) {
		this._FLineFeed = _lFLineFeed;
	}
	/**
	 * Stored exactly as received from the request; this class applies no transformation.
	 */
	public String get_FFilepassword() {
		return _FFilepassword;
	}
	public void set_FFilepassword(String _lFFilepassword) {
		this._FFilepassword = _lFFilepassword;
	}
	public String get_FFileuser() {
		return _FFileuser;
	}
	public void set_FFileuser(String _lFFileuser) {
		this._FFileuser = _lFFileuser;
	}
	public String get_FHost() {
		return _FHost;
	}
	public void set_FHost(String _lFHost) {
		this._FHost = _lFHost;
	}
	public Long get_FIdinterfase() {
		return _FIdinterfase;
	}

	public void set_FIdinterfase(Long _lFIdinterfase) {
		this._FIdinterfase = _lFIdinterfase;
	}
	public String get_FPath() {
		return _FPath;
	}
	public void set_FPath(String _lFPath) {
		this._FPath = _lFPath;
	}
	public Long get_FPort() {
		return _FPort;
	}
	public void set_FPort(Long _lFPort) {
		this._FPort = _lFPort;
	}
	/**
	 * Filled only by the output-file block, together with the confirm-file extension.
	 */
	public Long get_FSendconfirmfile() {
		return _FSendconfirmfile;
	}
	public void set_FSendconfirmfile(Long _lFSendconfirmfile) {
		this._FSendconfirmfile = _lFSendconfirmfile;
	}
	public String get_FConfirmfileextension() {
		return _FConfirmfileextension;
	}
	public void set_FConfirmfileextension(String _lFConfirmfileextension) {
		this._FConfirmfileextension = _lFConfirmfileextension;
	}
	/**
	 * The delete, rename, prefix and version values are filled only by the file block.
	 */
	public Long get_FDeletefile() {
		return _FDeletefile;
	}
	public void set_FDeletefile(Long _lFDeletefile) {
		this._FDeletefile = _lFDeletefile;
	}
	public Long get_FRenamefile() {
		return _FRenamefile;
	}
	public void set_FRenamefile(Long _lFRenamefile) {
		this._FRenamefile = _lFRenamefile;
	}
	public String get_FPrefixrename() {
		return _FPrefixrename;
	}
	
	public String get_FUltimaVersion() {
		return _FUltimaVersion;
	}
	public void set_FPrefixrename(String _lFPrefixrename) {
		this._FPrefixrename = _lFPrefixrename;
	}
	public void set_FUltimaVersion(String _lFUltimaVersion) {
		this._FUltimaVersion = _lFUltimaVersion;
	}
	public String get_IActivoflag() {
		return _IActivoflag;
	}
	public void set_IActivoflag(String _lIActivoflag) {
		this._IActivoflag = _lIActivoflag;
	}
	public String get_ILogflag() {
		return _ILogflag;
	}
	public void set_ILogflag(String _lILogflag) {
		this._ILogflag = _lILogflag;
	}
	public String get_IBatchflag() {
		return _IBatchflag;
	}
	public void set_IBatchflag(String _lIBatchflag) {
		this._IBatchflag = _lIBatchflag;
	}
	public String get_IDesinterfase() {
		return _IDesinterfase;
	}
	public void set_IDesinterfase(String _lIDesinterfase) {
		this._IDesinterfase = _lIDesinterfase;
	}
	public String get_ICodinterfase() {
		return _ICodinterfase;
	}
	public void set_ICodinterfase(String _lICodinterfase) {
		this._ICodinterfase = _lICodinterfase;
	}
	public Date get_IFechafin() {
		return _IFechafin;
	}
	public void set_IFechafin(Date _lIFechafin) {
		this._IFechafin = _lIFechafin;
	}
	public Date get_IFechaini() {
		return _IFechaini;
	}
	public void set_IFechaini(Date _lIFechaini) {
		this._IFechaini = _lIFechaini;
	}
	/**
	 * Returns null unless set_IFechoract was called, because no constructor assigns it.
	 */
	public Date get_IFechoract() {
		return _IFechoract;
	}
	public void set_IFechoract(Date _lIFechoract) {
		this._IFechoract = _lIFechoract;
	}
	public Long get_IIdclaseinterfase() {
		return _IIdclaseinterfase;
	}
	public void set_IIdclaseinterfase(Long _lIIdclaseinterfase) {
		this._IIdclaseinterfase = _lIIdclaseinterfase;
	}
	public Long get_IIdinterfase() {
		return _IIdinterfase;
	}
	/**
	 * Called by all three constructors; the delete constructor leaves every other interface field
	 * null.
	 */
	public void set_IIdinterfase(Long _lIIdinterfase) {
		this._IIdinterfase = _lIIdinterfase;
	}
	public Long get_IIdmodinterfase() {
		return _IIdmodinterfase;
	}
	public void set_IIdmodinterfase(Long _lIIdmodinterfase) {
		this._IIdmodinterfase = _lIIdmodinterfase;
	}
	public Long get_INumperiodos() {
		return _INumperiodos;
	}
	public void set_INumperiodos(Long _lINumperiodos) {
		this._INumperiodos = _lINumperiodos;
	}
	public String get_IOnlineflag() {
		return _IOnlineflag;
	}
	public void set_IOnlineflag(String _lIOnlineflag) {
		this._IOnlineflag = _lIOnlineflag;
	}
	public Long get_IOptimistlock() {
		return _IOptimistlock;
	}
	public void set_IOptimistlock(Long _lIOptimistlock) {
		this._IOptimistlock = _lIOptimistlock;
	}
	/**
	 * Null when the update request carried no period, and on delete-built or default-built
	 * objects.
	 */
	public Long get_IPeriodrecup() {
		return _IPeriodrecup;
	}
	
	/**
	 * Never filled by the header-argument constructor, so it is null there even when the other
	 * period is given.
	 */
	public Long get_IPeriodrecupHora() {
		return _IPeriodrecupHora;
	}
	public void set_IPeriodrecup(Long _lIPeriodrecup) {
		this._IPeriodrecup = _lIPeriodrecup;
	}
	public void set_IPeriodrecupHora(Long _lIPeriodrecupHora) {
		this._IPeriodrecupHora = _lIPeriodrecupHora;
	}
	public String get_ITruncIni() {
		return _ITruncIni;
	}
	/**
	 * Stored as a raw string; the class does not interpret or validate it.
	 */
	public void set_ITruncIni(String truncIni) {
		_ITruncIni= truncIni;
	}
	public String get_ITruncFin() {
		return _ITruncFin;
	}
	public void set_ITruncFin(String truncFin) {
		_ITruncFin= truncFin;
	}
	public Long get_IOffsetIniMeses() {
		return _IOffsetIniMeses;
	}

	public void set_IOffsetIniMeses(Long _lIOffsetIniMeses) {
		this._IOffsetIniMeses = _lIOffsetIniMeses;
	}
	
	public Long get_IOffsetIniDias() {
		return _IOffsetIniDias;
	}

	public void set_IOffsetIniDias(Long _lIOffsetIniDias) {
		this._IOffsetIniDias = _lIOffsetIniDias;
	}
	public Long get_IOffsetIniHoras() {
		return _IOffsetIniHoras;
	}

	public void set_IOffsetIniHoras(Long _lIOffsetIniHoras) {
		this._IOffsetIniHoras = _lIOffsetIniHoras;
	}
	public Long get_IOffsetIniMins() {
		return _IOffsetIniMins;
	}

	public void set_IOffsetIniMins(Long _lIOffsetIniMins) {
		this._IOffsetIniMins = _lIOffsetIniMins;
	}
	
	public Long get_IOffsetIniSegs() {
		return _IOffsetIniSegs;
	}

	public void set_IOffsetIniSegs(Long _lIOffsetIniSegs) {
		this._IOffsetIniSegs = _lIOffsetIniSegs;
	}
	
	public Long get_IOffsetFinMeses() {
		return _IOffsetFinMeses;
	}

	public void set_IOffsetFinMeses(Long _lIOffsetFinMeses) {
		this._IOffsetFinMeses = _lIOffsetFinMeses;
	}
	
	public Long get_IOffsetFinDias() {
		return _IOffsetFinDias;
	}

	public void set_IOffsetFinDias(Long _lIOffsetFinDias) {
		this._IOffsetFinDias = _lIOffsetFinDias;
	}
	public Long get_IOffsetFinHoras() {
		return _IOffsetFinHoras;
	}

	public void set_IOffsetFinHoras(Long _lIOffsetFinHoras) {
		this._IOffsetFinHoras = _lIOffsetFinHoras;
	}
	public Long get_IOffsetFinMins() {
		return _IOffsetFinMins;
	}

	public void set_IOffsetFinMins(Long _lIOffsetFinMins) {
		this._IOffsetFinMins = _lIOffsetFinMins;
	}
	
	public Long get_IOffsetFinSegs() {
		return _IOffsetFinSegs;
	}

	public void set_IOffsetFinSegs(Long _lIOffsetFinSegs) {
		this._IOffsetFinSegs = _lIOffsetFinSegs;
	}
	
	/**
	 * The three module values come only from the update constructor and are null on every other
	 * path.
	 */
	public String get_MDestine() {
		return _MDestine;
	}
	public void set_MDestine(String _lMDestine) {
		this._MDestine = _lMDestine;
	}
	public Long get_MIdmodule() {
		return _MIdmodule;
	}
	public void set_MIdmodule(Long _lMIdmodule) {
		this._MIdmodule = _lMIdmodule;
	}
	public String get_MSource() {
		return _MSource;
	}
	public void set_MSource(String _lMSource) {
		this._MSource = _lMSource;
	}
	public String get_OBusinessfunction() {
		return _OBusinessfunction;
	}
	public void set_OBusinessfunction(String _lOBusinessfunction) {
		this._OBusinessfunction = _lOBusinessfunction;
	}
	public Long get_OFieldin() {
		return _OFieldin;
	}
	public void set_OFieldin(Long _lOFieldin) {
		this._OFieldin = _lOFieldin;
	}
	/**
	 * Reads the field written by set_OFieldlengthin; the O values are filled only when the oplink
	 * marker is non-zero.
	 */
	public Long get_OFieldlenghtin() {
		return _OFieldlengthin;
	}
	public void set_OFieldlengthin(Long _lOFieldlengthin) {
		this._OFieldlengthin = _lOFieldlengthin;
	}
	public Long get_OFieldlengthout() {
		return _OFieldlengthout;
	}
	public void set_OFieldlengthout(Long _lOFieldlengthout) {
		this._OFieldlengthout = _lOFieldlengthout;
	}
	public Long get_OFieldout() {
		return _OFieldout;
	}
	public void set_OFieldout(Long _lOFieldout) {
		this._OFieldout = _lOFieldout;
	}
	public Long get_OFieldseparatorin() {
		return _OFieldseparatorin;
	}
	public void set_OFieldseparatorin(Long _lOFieldseparatorin) {
		this._OFieldseparatorin = _lOFieldseparatorin;
	}
	public Long get_OFieldseparatorout() {
		return _OFieldseparatorout;
	}
	public void set_OFieldseparatorout(Long _lOFieldseparatorout) {
		this._OFieldseparatorout = _lOFieldseparatorout;
	}
	public Long get_OIdinterfase() {
		return _OIdinterfase;
	}
	public void set_OIdinterfase(Long _lOIdinterfase) {
		this._OIdinterfase = _lOIdinterfase;
	}
	/**
	 * Kept as received from the oplink block, with no transformation.
	 */
	public String get_OPassword() {
		return _OPassword;
	}
	public void set_OPassword(String _lOPassword) {
		this._OPassword = _lOPassword;
	}
	public String get_OServerid() {
		return _OServerid;
	}
	public void set_OServerid(String _lOServerid) {
		this._OServerid = _lOServerid;
	}
	public String get_OServername() {
		return _OServername;
	}
	public void set_OServername(String _lOServername) {
		this._OServername = _lOServername;
	}
	public String get_OUser() {
		return _OUser;
	}
	public void set_OUser(String _lOUser) {
		this._OUser = _lOUser;
	}
	public Long get_SFieldout() {
		return _SFieldout;
	}
	public void set_SFieldout(Long _lSFieldout) {
		this._SFieldout = _lSFieldout;
	}
	
	public Long get_SClassin() {
		return _SClassin;
	}
	public void set_SClassin(Long _lSClassin) {
		this._SClassin = _lSClassin;
	}
	public Long get_SClassout() {
		return _SClassout;
	}
	public void set_SClassout(Long _lSClassout) {
		this._SClassout = _lSClassout;
	}
	/**
	 * Copied as given, null included; nothing in this class uses it in a calculation.
	 */
	public void setIIdZonaHoraria(Long _lIdZonaHoraria) {
		this._IIdZonaHoraria = _lIdZonaHoraria;
	}
	
	public Long getIIdZonaHoraria() {
		return this._IIdZonaHoraria;
	}
	
	/**
	 * Maps 1 to true and every other value, for example 0 or 2, to false; a null argument throws
	 * NullPointerException on longValue().
	 */
	public void setFlgConvFecRet(Long _lFlgConvFecRet) {
		this._bFlgConvFecRet = _lFlgConvFecRet.longValue() == 1 ? true : false;
	}
	
	
	/**
	 * False unless the stored value was exactly 1, and also false on objects not built from an
	 * update request.
	 */
	public boolean getFlgConvFecRet() {
		return this._bFlgConvFecRet;
	}
	/**
	 * Filled from the request's getNomServidor in the servlet block.
	 */
	public String get_SNomServer() {
		return _SNomServer;
	}
	public void set_SNomServer(String _lSNomServer) {
		this._SNomServer = _lSNomServer;
	}
	public String get_SNomfuncion() {
		return _SNomfuncion;
	}
	public void set_SNomfuncion(String _lsNomFuncion) {
		this._SNomfuncion = _lsNomFuncion;
	}
	public Long get_SFieldin() {
		return _SFieldin;
	}
	public void set_SFieldin(Long _lSFieldin) {
		this._SFieldin = _lSFieldin;
	}
	/**
	 * Null unless the servlet block of the update request was non-empty.
	 */
	public Long get_SIdinterfase() {
		return _SIdinterfase;
	}
	public void set_SIdinterfase(Long _lSIdinterfase) {
		this._SIdinterfase = _lSIdinterfase;
	}
	public String get_SNomclass() {
		return _SNomclass;
	}
	public void set_SNomclass(String _lSNomclass) {
		this._SNomclass = _lSNomclass;
	}
	
	public String get_SNommethod() {
		return _SNommethod;
	}
	public void set_SNommethod(String _lSNommethod) {
		this._SNommethod = _lSNommethod;
	}
	/**
	 * Filled from the request's getBDRemote in the view block; null otherwise.
	 */
	public String get_VBdremote() {
		return _VBdremote;
	}
	public void set_VBdremote(String _lVBdremote) {
		this._VBdremote = _lVBdremote;
	}
	public Long get_VIdinterfase() {
		return _VIdinterfase;
	}
	public void set_VIdinterfase(Long _lVIdinterfase) {
		this._VIdinterfase = _lVIdinterfase;
	}
	public String get_VViewname() {
		return _VViewname;
	}
	public void set_VViewname(String _lVViewname) {
		this._VViewname = _lVViewname;
	}
	public Long get_VFieldin() {
		return _VFieldin;
	}
	public void set_VFieldin(Long _lVFieldin) {
		this._VFieldin = _lVFieldin;
	}
	public Long get_VFieldout() {
		return _VFieldout;
	}
	public void set_VFieldout(Long _lVFieldout) {
		this._VFieldout = _lVFieldout;
	}
	
	/**
	 * Filled only by the update constructor; the header-argument constructor leaves it null.
	 */
	public String get_IDirectoFlag() {
		return _IDirectoFlag;
	}
	public void set_IDirectoFlag(String _lIDirectoFlag) {
		this._IDirectoFlag = _lIDirectoFlag;
	}
	
	public String get_IFormatoFecha() {
		return _IFormatoFecha;
	}
	public void set_IFormatoFecha(String _lIFormatoFecha) {
		this._IFormatoFecha = _lIFormatoFecha;
	}
	public String get_ISeparadorDecimales() {
		return _ISeparadorDecimales;
	}
	public void set_ISeparadorDecimales(String _lISeparadorDecimales) {
		this._ISeparadorDecimales = _lISeparadorDecimales;
	}
	
	public String get_OVariasTramasFlag() {
		return _OVariasTramasFlag;
	}
	public void set_OVariasTramasFlag(String _lOVariasTramasFlag) {
		this._OVariasTramasFlag = _lOVariasTramasFlag;
	}
	
	public String get_OEnviarRecibirTramas() {
		return _OEnviarRecibirTramas;
	}
	public void set_OEnviarRecibirTramas(String _lOEnviarRecibirTramas) {
		this._OEnviarRecibirTramas = _lOEnviarRecibirTramas;
	}
	
	/**
	 * The only numeric value among the frame settings; the other frame settings are strings,
	 * copied as given.
	 */
	public Long get_OTamanoTrama() {
		return _OTamanoTrama;
	}
	public void set_OTamanoTrama(Long _lOTamanoTrama) {
		this._OTamanoTrama = _lOTamanoTrama;
	}
	public String get_OCompletarTrama() {
		return _OCompletarTrama;
	}
	public void set_OCompletarTrama(String _lOCompletarTrama) {
		this._OCompletarTrama = _lOCompletarTrama;
	}
	
	public String get_OPartirRegistro() {
		return _OPartirRegistro;
	}
	public void set_OPartirRegistro(String _lOPartirRegistro) {
		this._OPartirRegistro = _lOPartirRegistro;
	}
	
	public Long get_HFieldout() {
		return _HFieldout;
	}
	public void set_HFieldout(Long _lHFieldout) {
		this._HFieldout = _lHFieldout;
	}
	public Long get_HClassin() {
		return _HClassin;
	}
	public void set_HClassin(Long _lHClassin) {
		this._HClassin = _lHClassin;
	}
	public Long get_HClassout() {
		return _HClassout;
	}
	public void set_HClassout(Long _lHClassout) {
		this._HClassout = _lHClassout;
	}
	public Long get_HFieldin() {
		return _HFieldin;
	}
	public void set_HFieldin(Long _lHFieldin) {
		this._HFieldin = _lHFieldin;
	}
	/**
	 * Null unless the HTTP block of the update request was non-empty.
	 */
	public Long get_HIdinterfase() {
		return _HIdinterfase;
	}
	public void set_HIdinterfase(Long _lHIdinterfase) {
		this._HIdinterfase = _lHIdinterfase;
	}
	public String get_HUrl() {
		return _HUrl;
	}
	public void set_HUrl(String _lHUrl) {
		this._HUrl = _lHUrl;
	}
	public String get_HRequestmethod() {
		return _HRequestmethod;
	}
	public void set_HRequestmethod(String _lHRequestmethod) {
		this._HRequestmethod = _lHRequestmethod;
	}
	/**
	 * There is no matching setter; the value can change only through the update constructor.
	 */
	public boolean get_HAtributourl() {
		return _HAtributourl;
	}
	/**
	 * Both attribute values are Long and are null unless the HTTP block was copied.
	 */
	public Long get_HAtrnom() {
		return _HAtrnom;
	}
	public Long get_HAtrval() {
		return _HAtrval;
	}
	
	//WEBSERVICE
	public Long get_WFieldout() {
		return _WFieldout;
	}
	public void set_WFieldout(Long _lWFieldout) {
		this._WFieldout = _lWFieldout;
	}
	public Long get_WClassin() {
		return _WClassin;
	}
	public void set_WClassin(Long _lWClassin) {
		this._WClassin = _lWClassin;
	}
	public Long get_WClassout() {
		return _WClassout;
	}
	public void set_WClassout(Long _lWClassout) {
		this._WClassout = _lWClassout;
	}
	public Long get_WFieldin() {
		return _WFieldin;
	}
	public void set_WFieldin(Long _lWFieldin) {
		this._WFieldin = _lWFieldin;
	}
	public Long get_WTipeclassname() {
		return _WTipeclassname;
	}
	public void set_WTipeclassname(Long _lWTipeclassname) {
		this._WTipeclassname = _lWTipeclassname;
	}
	public Long get_WNamespaceuri() {
		return _WNamespaceuri;
	}
	public void set_WNamespaceuri(Long _lWNamespaceuri) {
		this._WNamespaceuri = _lWNamespaceuri;
	}
	public Long get_WLocalpartqname() {
		return _WLocalpartqname;
	}
	public void set_WLocalpartqname(Long _lWLocalpartqname) {
		this._WLocalpartqname = _lWLocalpartqname;
	}
	/**
	 * Null unless the web-service marker of the update request was non-zero.
	 */
	public Long get_WIdinterfase() {
		return _WIdinterfase;
	}
	public void set_WIdinterfase(Long _lWIdinterfase) {
		this._WIdinterfase = _lWIdinterfase;
	}
	
	public String get_WUrl() {
		return _WUrl;
	}
	public void set_WUrl(String _lWUrl) {
		this._WUrl = _lWUrl;
	}
	public String get_WName() {
		return _WName;
	}
	public void set_WName(String _lWName) {
		this._WName = _lWName;
	}
	public String get_WOperation() {
		return _WOperation;
	}
	/**
	 * Read back as the Long copied from the request's getGetAttch, or null when the web-service
	 * block was skipped.
	 */
	public Long get_WGetAttch() {
		return _WGetAttch;
	}
	public void set_WOperation(String _lWOperation) {
		this._WOperation = _lWOperation;
	}
	/**
	 * A plain assignment with no check, like the other setters in the web-service group.
	 */
	public void set_WGetAttch(Long _lWGetAttch) {
		this._WGetAttch = _lWGetAttch;
	}
}
