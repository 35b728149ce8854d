/*
 * Describes the request for a management group-measure query as a tree of exchange structures,
 * with typed read accessors over it. The root node holds one Global node. Global holds a single
 * Detail node with seven scalar fields and three repeatable lists, and each list item carries one
 * identifier. Each constructor registers its child definitions and keeps the base index that
 * registration returns; each getter then reads at that base plus the child's fixed position. So
 * the array order in a constructor and the offsets in its getters must change together, and any
 * read may throw InvalidRequest.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenMamManagementGroupMeasureRequest extends Request, IValidable {
	
    public static class __CenMamManagementGroupMeasure__ extends ExchangeStructure {
        
        /**
         * Base index returned by appendComplexDefinitions; the Global definition, at position 0 of
         * the constructor's array, is later read at this base plus 0.
         */
        private int nInitialComplexDefinition ;
        
        /**
         * Only declares the child definitions; the arranger is installed by the public constructor
         * alone, so code reaching this constructor directly gets no arranger from it.
         */
        protected __CenMamManagementGroupMeasure__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable) ;
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1] ;
            complexDefinitions[0] = new Global() ;
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions) ;
        }
        
        public __CenMamManagementGroupMeasure__(){
            this("CenMamManagementGroupMeasure", false, false) ;
            this.writeArranger(new StructureArrangerNudeImpl(this)) ;
        }
        
		public Global
        getGlobal() throws InvalidRequest {
			// Reads instance 0 of the definition at base+0, which is the single Global registered
			// in the constructor.
			return (Global)((Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)) ;
        }
        
     
    }
    
    public static class Global extends ExchangeStructure {
        
        private int nInitialComplexDefinition ;
        
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable) ;
            // The order of this array fixes the getter offsets: Detail is at +0, ListGroupMeasures
            // at +1, ListProperty at +2 and ListSubtype at +3.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[4] ;
            complexDefinitions[0] = new Detail() ;
            complexDefinitions[1] = new ListGroupMeasures() ;
            complexDefinitions[2] = new ListProperty() ;
            complexDefinitions[3] = new ListSubtype() ;
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions) ;
        }
        
        public Global(){
            this("Global", false, false) ;
            this.writeArranger(new StructureArrangerNudeImpl(this)) ;
        }
        
		public Detail
        getDetail() throws InvalidRequest {
			// Only instance 0 is read, so this getter reaches the first Detail instance and no
			// other.
			return (Detail)((Detail)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)) ;
        }
        
		public static class Detail extends ExchangeStructure {
        
			/**
			 * Base index from appendSimpleDefinitions; the getters add 0 to 6 to it, following the
			 * field order declared in the constructor.
			 */
			private int nInitialSimpleDefinition ;
        
			protected Detail(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable) ;
				// This local array shadows the inherited simpleDefinitions field, and the getters
				// index the inherited field at the returned base plus the field's position here.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7] ;
				simpleDefinitions[0] = new ExchangeVariable_String("trans", "Calcular transponer") ;
				simpleDefinitions[1] = new ExchangeVariable_DateTime("date_from", "", true) ;
				simpleDefinitions[2] = new ExchangeVariable_DateTime("date_even", "", true) ;
				simpleDefinitions[3] = new ExchangeVariable_Long("id_type_group_mea", "", true) ;
				simpleDefinitions[4] = new ExchangeVariable_String("cod_periodicity_units", "Periodicidad de la agrupaci\u00f3n", true) ;
				simpleDefinitions[5] = new ExchangeVariable_Int("only_group_total", "Solo se debe traer la agrupaci\u00f3n de total", true) ;
				simpleDefinitions[6] = new ExchangeVariable_Int("view_total", "No se calcular el total de subtipo") ;
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
			}
        
			public Detail(){
				this("Detail", true, false) ;
				this.writeArranger(new StructureArrangerNudeImpl(this)) ;
			}
        
			public String getTrans() throws InvalidRequest {
				// The object-valued getters pass false to readFieldValue and cast the returned
				// value to the field's type.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;}
        
			public Date getDateFrom() throws InvalidRequest {
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false) ;}
        
			public Date getDateEven() throws InvalidRequest {
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false) ;}
        
			public Long getIdTypeGroupMea() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false) ;}
        
			public String getCodPeriodicityUnits() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false) ;}
        
			public int getOnlyGroupTotal() throws InvalidRequest {
			// The int getters pass true and unbox the result with intValue(), so a null return
			// from readFieldValue would throw NullPointerException here.
			return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true)).intValue() ;}
        
			public int getViewTotal() throws InvalidRequest {
			return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], true)).intValue() ;}
        
		}
       
		/**
		 * Counts ListGroupMeasures entries from the definition at base+1; use it to bound the
		 * index passed to getListGroupMeasures.
		 */
		public int getListGroupMeasuresCount() throws InvalidRequest {
		    return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount() ;
		}
		
		public ListGroupMeasures getListGroupMeasures(int n) throws InvalidRequest {
		    // n goes straight to readInstance, and no range check is made in this method.
		    return (ListGroupMeasures)((ListGroupMeasures)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(n)) ;
		}
		public static class ListGroupMeasures extends ExchangeStructure {
        
			private int nInitialSimpleDefinition ;
        
			protected ListGroupMeasures(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable) ;
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1] ;
				simpleDefinitions[0] = new ExchangeVariable_Long("id_group_measure", "", true) ;
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
			}
        
			public ListGroupMeasures(){
				this("ListGroupMeasures", true, true) ;
				this.writeArranger(new StructureArrangerNudeImpl(this)) ;
			}
        
			public Long getIdGroupMeasure() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;}
        
		}
       
		public int getListPropertyCount() throws InvalidRequest {
		    // Offset +2 selects ListProperty. For example, with two entries the count is 2, and
		    // getListProperty reads indexes 0 and 1.
		    return readFinalStructureForRead(nInitialComplexDefinition+2).readInstanceCount() ;
		}
		
		public ListProperty getListProperty(int n) throws InvalidRequest {
		    return (ListProperty)((ListProperty)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(n)) ;
		}
		public static class ListProperty extends ExchangeStructure {
        
			private int nInitialSimpleDefinition ;
        
			protected ListProperty(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable) ;
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1] ;
				simpleDefinitions[0] = new ExchangeVariable_String("id_property", "", true) ;
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
			}
        
			public ListProperty(){
				this("ListProperty", true, true) ;
				this.writeArranger(new StructureArrangerNudeImpl(this)) ;
			}
        
			public String getIdProperty() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;}
        
		}
       
		public int getListSubtypeCount() throws InvalidRequest {
		    return readFinalStructureForRead(nInitialComplexDefinition+3).readInstanceCount() ;
		}
		
		public ListSubtype getListSubtype(int n) throws InvalidRequest {
		    // Offset +3 selects ListSubtype, the fourth definition appended in the Global
		    // constructor.
		    return (ListSubtype)((ListSubtype)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(n)) ;
		}
		public static class ListSubtype extends ExchangeStructure {
        
			private int nInitialSimpleDefinition ;
        
			protected ListSubtype(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable) ;
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1] ;
				simpleDefinitions[0] = new ExchangeVariable_String("id_subtype", "", true) ;
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
			}
        
			public ListSubtype(){
				this("ListSubtype", true, true) ;
				this.writeArranger(new StructureArrangerNudeImpl(this)) ;
			}
        
			public String getIdSubtype() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;}
        
		}
       
     
    }
    
    /**
     * Implementations return the root Global, and its accessors lead on to Detail and the three
     * lists.
     */
    public abstract Global getGlobal() throws InvalidRequest ;
 
}
