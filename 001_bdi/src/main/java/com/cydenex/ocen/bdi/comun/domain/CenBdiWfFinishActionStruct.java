package com.cydenex.ocen.bdi.comun.domain;

import isf.servlets.Session;

import java.sql.Connection;

public class CenBdiWfFinishActionStruct {

	/** Código del módulo */
	private Long codModule = null;
	/** Identificador de la entidad  */
	private Long idEntity = null;
	/** Información de la representación del grafo */
	private Long idGraph = null;
	/** Código etapa que se terminó */
	private String codStep = null;
	/** Código acción que se terminó*/
	private String codAction = null;
	/** Estado final de la acción */
	private String actionStatus = null; 
	/** Tipo de proceso relación con wf (Interno, SQL, Java) */
	private String processType = null;
	/** Nombre del proceso Si es interno indica un código. En cualquier otro caso un path. */
	private String processName = null;
	/** Bloqueo optimista de la entidad */
	private Long optimistLock = null;
	/** Sector al que se asigna la entidad*/
	private Long idSector = null;
	/** Domicilio al que se asigna la entidad*/
	private Long idAddress = null;
	
	private Connection connection = null;
	private Session session = null;
	
	public CenBdiWfFinishActionStruct (
		Long paramCodModule, 
		Long paramIdEntity,
		Long paramIdGraph,
		String paramCodStep,
		String paramCodAction,
		String paramActionStatus,
		String paramProcessType,
		String paramProcessName,
		Long paramOptimistLock,
		Long paramIdSector,
		Long paramIdAddress, 
		Connection paramConnection,
		Session paramSession ) {
		
		codModule = paramCodModule;
		idEntity = paramIdEntity;
		idGraph = paramIdGraph;
		codStep = paramCodStep;
		codAction = paramCodAction;
		actionStatus = paramActionStatus; 
		processType = paramProcessType;
		processName = paramProcessName;
		optimistLock = paramOptimistLock;
		idSector = paramIdSector;
		idAddress = paramIdAddress; 
		connection = paramConnection;
		session = paramSession;
	}
	
	public CenBdiWfFinishActionStruct( Connection conn, Session sess ) {
		connection = conn;
		session = sess;
	}
	
	public Session getSession() {
		return session;
	}
	
	public void setSession( Session paramSession ) {
			session = paramSession;
	}

	public Connection getConnection() {
		return connection;
	}
	
	public void setConnection( Connection paramConnection ) {
			connection = paramConnection;
	}

	public Long getCodModule() {
		return codModule;
	}
	
	public void setCodModule( Long val ) {
		codModule = val;
	}

	public Long getIdEntity() {
		return idEntity;
	}
	
	public void setIdEntity( Long val ) {
		idEntity = val;
	}

	public Long getIdGraph() {
		return idGraph;
	}
	
	public void setIdGraph( Long val ) {
		idGraph = val;
	}

	public String getCodStep() {
		return codStep;
	}
	
	public void setCodStep( String val ) {
		codStep = val;
	}

	public String getCodAction() {
		return codAction;
	}
	
	public void setCodAction( String val ) {
		codAction = val;
	}
	
	public String getActionStatus(){
		return actionStatus;
	}
	
	public void setActionStatus( String val ){
		actionStatus = val;
	}

	public String getProcessType() {
		return processType;
	}
	
	public void setProcessType( String val ) {
		processType = val;
	}

	public String getProcessName() {
		return processName;
	}
	
	public void setProcessName( String val ) {
		processName = val;
	}

	public Long getOptimistLock() {
		return optimistLock;
	}
	
	public void setOptimistLock( Long val ) {
		optimistLock = val;
	}

	
	public Long getIdSector() {
		return idSector;
	}
	
	public void setIdSector( Long val ) {
		idSector = val;
	}
	
	public Long getIdAddress() {
		return idAddress;
	}
	
	public void setIdAddress( Long val ) {
		idAddress = val;
	}

}
