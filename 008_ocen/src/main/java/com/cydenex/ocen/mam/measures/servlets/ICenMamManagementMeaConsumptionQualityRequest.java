/*
 * Models the consumption-quality request as a tree of ExchangeStructure3 nodes, with a getter and
 * an exists check for each part. The root holds one Global, Global holds one lista_medidas node,
 * and that node holds a repeatable list of medida entries with six scalar fields each. Each
 * constructor registers its children and stores the base index returned, and each getter reads at
 * that base plus the child's fixed position. The exists methods turn a null value or an
 * InvalidRequest into false, so callers can probe optional parts without catching exceptions.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamManagementMeaConsumptionQualityRequest extends Request, IValidable {
	
    public static class __CenMamManagementMeaConsumptionQuality__ extends ExchangeStructure3 {
        
        private int nInitialComplexDefinition ;
        
        protected __CenMamManagementMeaConsumptionQuality__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory) ;
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1] ;
            complexDefinitions[0] = new Global() ;
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions) ;
        }
        
        public __CenMamManagementMeaConsumptionQuality__(){
            this("CenMamManagementMeaConsumptionQuality", false, false) ;
            // StructureArrangerNudeImpl2 is installed only here, in the public constructor, and
            // not in the protected one.
            this.writeArranger(new StructureArrangerNudeImpl2(this)) ;
        }
        
        /**
         * Static, so one Session is shared by every instance of this class; the anonymous subclass
         * overrides initialValue to return a new Session.
         */
        static Session SESSION = new Session(){
            protected Session initialValue(){
            	return new Session();	
            }
        } ;
        /**
         * Package-private; it replaces the static SESSION, so the new session is seen by every
         * instance and by every later readSession call.
         */
        void writeSession(Session am) {
        	SESSION = am ;
        } 
        Session readSession(){
        	return SESSION ;
        }
		public Global
        getGlobal() throws InvalidRequest {
			return (Global)((Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)) ;
        }
        
        /**
         * Whichever way the read fails, as a null Global or as an InvalidRequest, the result is
         * false instead of an exception.
         */
        public boolean existsGlobal(){
        	boolean result = true ;
        	try{
        		if(getGlobal() == null) result = false ;
        	}catch(InvalidRequest ex){
        		result = false ;
        	}
        	return result ;
        }
     
    }
    
    public static class Global extends ExchangeStructure3 {
        
        private int nInitialComplexDefinition ;
        
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory) ;
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1] ;
            complexDefinitions[0] = new ListaMedidas() ;
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions) ;
        }
        
        public Global(){
            this("Global", false, false) ;
            this.writeArranger(new StructureArrangerNudeImpl2(this)) ;
        }
        
		public ListaMedidas
        getListaMedidas() throws InvalidRequest {
			// Reads instance 0 of the only child definition, the lista_medidas node.
			return (ListaMedidas)((ListaMedidas)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)) ;
        }
        
        public boolean existsListaMedidas(){
        	boolean result = true ;
        	try{
        		if(getListaMedidas() == null) result = false ;
        	}catch(InvalidRequest ex){
        		result = false ;
        	}
        	return result ;
        }
     
		public static class ListaMedidas extends ExchangeStructure3 {
        
			private int nInitialComplexDefinition ;
        
			protected ListaMedidas(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory) ;
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1] ;
				complexDefinitions[0] = new Medida() ;
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions) ;
			}
        
			public ListaMedidas(){
				this("lista_medidas", false, false) ;
				this.writeArranger(new StructureArrangerNudeImpl2(this)) ;
			}
        
		    public int getMedidaCount() throws InvalidRequest {
		        return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount() ;
		    }
		    
		    /**
		     * n is passed to readInstance unchecked; keep it below getMedidaCount().
		     */
		    public Medida getMedida(int n) throws InvalidRequest {
		        return (Medida)((Medida)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)) ;
		    }
	        
	        /**
	         * Tests the count rather than a value: it returns false for a count of zero or less,
	         * or when the count cannot be read. For example, a count of 3 gives true.
	         */
	        public boolean existsMedida(){
	        	boolean result = true ;
	        	try{
	        		if(getMedidaCount() <=0) result = false ;
	        	}catch(InvalidRequest ex){
	        		result = false ;
	        	}
	        	return result ;
	        }
		    public static class Medida extends ExchangeStructure3 {
		        
		        private int nInitialSimpleDefinition ;
		        
		        protected Medida(String strName, boolean bRepeatable, boolean bMandatory){
		            super(strName, bRepeatable, bMandatory) ;
		            // The order here fixes the getter offsets: fecha +0, cod_medida +1,
		            // id_medicion +2, valor_medida +3, optimistLock +4, observaciones +5. This
		            // local array shadows the inherited simpleDefinitions field that the getters
		            // index.
		            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6] ;
		            simpleDefinitions[0] = new ExchangeVariable_Date("fecha", "Fecha de la medida") ;
		            simpleDefinitions[1] = new ExchangeVariable_Long("cod_medida", "Codigo de la medida") ;
		            simpleDefinitions[2] = new ExchangeVariable_Long("id_medicion", "Codigo de la medicion") ;
		            simpleDefinitions[3] = new ExchangeVariable_Double("valor_medida", "Valor de la Medida") ;
		            simpleDefinitions[4] = new ExchangeVariable_Long("optimistLock", "optimistLock") ;
		            simpleDefinitions[5] = new ExchangeVariable_String("observaciones", "Observaciones") ;
		            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
		        }
		        
		        public Medida(){
		            // Created with the repeatable flag set, which matches the count and the
		            // indexed getter that ListaMedidas offers for medida.
		            this("medida", true, false) ;
		            this.writeArranger(new StructureArrangerNudeImpl2(this)) ;
		        }
		        
				public Date
		        getFecha() throws InvalidRequest {
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;
		        }
		        
		        /**
		         * Each exists method below follows this pattern: false when its getter returns
		         * null or throws InvalidRequest, otherwise true.
		         */
		        public boolean existsFecha(){
		        	boolean result = true ;
		        	try{
		        		if(getFecha() == null) result = false ;
		        	}catch(InvalidRequest ex){
		        		result = false ;
		        	}
		        	return result ;
		        }
		        
		        
				public Long
		        getCodMedida() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false) ;
		        }
		        
		        public boolean existsCodMedida(){
		        	boolean result = true ;
		        	try{
		        		if(getCodMedida() == null) result = false ;
		        	}catch(InvalidRequest ex){
		        		result = false ;
		        	}
		        	return result ;
		        }
		        
		        
				public Long
		        getIdMedicion() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false) ;
		        }
		        
		        public boolean existsIdMedicion(){
		        	boolean result = true ;
		        	try{
		        		if(getIdMedicion() == null) result = false ;
		        	}catch(InvalidRequest ex){
		        		result = false ;
		        	}
		        	return result ;
		        }
		        
		        
				public Double
		        getValorMedida() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false) ;
		        }
		        
		        public boolean existsValorMedida(){
		        	boolean result = true ;
		        	try{
		        		if(getValorMedida() == null) result = false ;
		        	}catch(InvalidRequest ex){
		        		result = false ;
		        	}
		        	return result ;
		        }
		        
		        
				public Long
		        getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false) ;
		        }
		        
		        public boolean existsOptimistLock(){
		        	boolean result = true ;
		        	try{
		        		if(getOptimistLock() == null) result = false ;
		        	}catch(InvalidRequest ex){
		        		result = false ;
		        	}
		        	return result ;
		        }
		        
		        
				public String
		        getObservaciones() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false) ;
		        }
		        
		        public boolean existsObservaciones(){
		        	boolean result = true ;
		        	try{
		        		if(getObservaciones() == null) result = false ;
		        	}catch(InvalidRequest ex){
		        		result = false ;
		        	}
		        	return result ;
		        }
		        
		        
		    }
		}
     
    }
    
    /**
     * Implementations report whether the root Global can be read, returning false rather than
     * throwing.
     */
    public abstract boolean existsGlobal() ;
	public abstract Global getGlobal() throws InvalidRequest ;
 
}
