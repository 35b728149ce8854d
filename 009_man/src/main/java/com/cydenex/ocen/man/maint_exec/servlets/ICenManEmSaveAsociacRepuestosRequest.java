/*
 * Defines the request for associating spare-part entries. A top-level structure holds a cabecera
 * with two Long fields, id_ot and accion_asociar, and a repuestos block whose lista_rep child
 * repeats. Each lista_rep instance carries a Long id_rpto and a Double cantidad. Every getter
 * finds its child at the base index saved from the append call plus a fixed position. Each exists
 * method turns the matching getter's InvalidRequest, and in most cases a null result, into false.
 * To read the list, call getListaRepCount first, then getListaRep with indexes below that count.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmSaveAsociacRepuestosRequest extends Request,IValidable{
        /** retorna la instancia 0 de la estructura no repetible cabecera */
        public 	Cabecera		getCabecera()	throws InvalidRequest;
        /** determina si cabecera esta o no definido. */
        public boolean		existsCabecera();
        /** retorna la instancia 0 de la estructura no repetible repuestos */
        public 	Repuestos		getRepuestos()	throws InvalidRequest;
        /** determina si repuestos esta o no definido. */
        public boolean		existsRepuestos();

	static public class __CenManEmSaveAsociacRepuestos__ extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		/**
		 * SESSION is static, so writeSession replaces it for every instance of this class at once.
		 * Its starting value is an anonymous Session subclass whose initialValue returns a new
		 * Session.
		 */
		static Session SESSION	= new Session(){ protected Session initialValue() { return new Session(); } };

		protected __CenManEmSaveAsociacRepuestos__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions={
				new Cabecera(),
				new Repuestos()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		/** constructor sin argumentos. */
		public __CenManEmSaveAsociacRepuestos__() {
        		this("CenManEmSaveAsociacRepuestos",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * These package-private accessors read and replace the shared static SESSION.
		 */
		void writeSession(Session session) { SESSION=session; }
		Session readSession() { return SESSION; }
            public Cabecera getCabecera() throws InvalidRequest {
            	// cabecera is at offset 0 and repuestos at offset 1, following the order of the
            	// array built in the constructor.
            	return (Cabecera)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
            }
	/**
	 * Returns false when the read throws InvalidRequest or yields null, so callers can probe for
	 * the block without a try block.
	 */
	public boolean existsCabecera() {
        	try {
        		return getCabecera()!=null;
        	} catch(InvalidRequest ir) {
        		return false;
        	}
	}
            public Repuestos getRepuestos() throws InvalidRequest {
            	return (Repuestos)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
            }
	public boolean existsRepuestos() {
        	try {
        		return getRepuestos()!=null;
        	} catch(InvalidRequest ir) {
        		return false;
        	}
	}

	}

	public static class Cabecera extends ExchangeStructure3{

		private int nInitialSimpleDefinition;

		protected Cabecera(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("id_ot","id ot", true),
				new ExchangeVariable_Long("accion_asociar","", true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    		}

    		/** constructor sin parametros que genera un nombre default. */
    		public Cabecera() {
        		this("cabecera",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
    		}



		/** Get Properties */
		public long getIdOt() throws InvalidRequest {
			// The result is unboxed with longValue(). A null from readFieldValue would therefore
			// raise NullPointerException here, which existsIdOt does not catch because it handles
			// only InvalidRequest.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
		}
		/**
		*	Returns the exist flag for the field idOt.
		*/
		public boolean existsIdOt(){
			try{
				getIdOt();
				return true;
			}catch(InvalidRequest ir) {
				return false;
			}
		}
		/** Get Properties */
		public long getAccionAsociar() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
		}
		/**
		*	Returns the exist flag for the field accionAsociar.
		*/
		public boolean existsAccionAsociar(){
			try{
				getAccionAsociar();
				return true;
			}catch(InvalidRequest ir) {
				return false;
			}
		}

	} //del class Cabecera

	/**
	 * This wraps the repeated lista_rep child and has no fields of its own.
	 */
	public static class Repuestos extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		protected Repuestos(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions={
				new ListaRep()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
    		/** constructor sin argumentos. */
		public Repuestos() {
        		this("repuestos",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
    /** Devuelve la cantidad de instancia de la estructura repetible ListaRep */
    public int getListaRepCount() throws InvalidRequest {
    	// Returns the number of lista_rep instances; getListaRep is meant to be called with
    	// indexes from 0 up to this count minus 1.
    	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }
    public ListaRep getListaRep(int index) throws InvalidRequest {
    	return (ListaRep)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
    }
	/**
	 * Returns true only when the count is above zero, so an empty list reads as absent, the same
	 * as a failed read.
	 */
	public boolean existsListaRep(){
               try{
               		return getListaRepCount()>0;
               }catch(InvalidRequest ir) {
               		return false;
               }

	}


	public static class ListaRep extends ExchangeStructure3{

		private int nInitialSimpleDefinition;

		protected ListaRep(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("id_rpto","Id del repuesto", true),
				new ExchangeVariable_Double("cantidad","Cantidad a asociar", true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    		}

    		/** constructor sin parametros que genera un nombre default. */
    		public ListaRep() {
        		// Passing true as the second argument marks lista_rep as repeatable, which matches
        		// the count-based and index-based accessors in Repuestos.
        		this("lista_rep",true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
    		}



		/** Get Properties */
		public Long getIdRpto() throws InvalidRequest {
			// The boxed Long is returned as is, so a null from readFieldValue reaches the caller.
			// existsIdRpto checks for that null as well as for InvalidRequest.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
		}
		/**
		*	Returns the exist flag for the field idRpto.
		*/
		public boolean existsIdRpto(){
			try{
				 return getIdRpto()!=null;
			}catch(InvalidRequest ir) {
				return false;
			}
		}
		/** Get Properties */
		public Double getCantidad() throws InvalidRequest {
			// Like getIdRpto, this returns the boxed value, so existsCantidad tests it for null.
			return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
		}
		/**
		*	Returns the exist flag for the field cantidad.
		*/
		public boolean existsCantidad(){
			try{
				 return getCantidad()!=null;
			}catch(InvalidRequest ir) {
				return false;
			}
		}

	} //del class ListaRep

	} // del class Repuestos
}
