/*
 * Defines the request for associating characteristics with a document as a three-level exchange
 * tree. The root holds id_docum, optimist_lock and one caracteristicas structure, which in turn
 * holds caracteristica entries carrying id_caract and valor. Each level appends its own simple or
 * complex definitions, remembers the base index they received and reads from base plus a fixed
 * position. A caller walks the tree through getCaracteristicas, then loops getCaracteristica over
 * the count it reports.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiCharactAssociationRequest extends Request, IValidable
{
    public Caracteristicas getCaracteristicas() throws InvalidRequest;

    public Long getIdDocum() throws InvalidRequest;

    public Long getOptimistLock() throws InvalidRequest;

    public static class __CenBdiCharactAssociation__ extends ExchangeStructure
    {
        protected __CenBdiCharactAssociation__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // Only id_docum is built with the extra true argument; optimist_lock uses the
            // two-argument constructor.
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum","Id del documento",true),
                    new ExchangeVariable_Long("optimist_lock","Optimist Lock de la tabla CENBDE_VALOR_CARACT_DOC"),

            };
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);


            // A single Caracteristicas template is registered as the root's complex definition, so
            // its slot is the returned base plus 0.
            ExchangeStructure[] complexDefinitions = {new ICenBdiCharactAssociationRequest.Caracteristicas()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }

        private int nInitialSimpleDefinition;

        private int nInitialComplexDefinition;

        public __CenBdiCharactAssociation__()
        {
            this("CenBdiCharactAssociation",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Caracteristicas getCaracteristicas()throws InvalidRequest
        {
            // Reads instance 0 of the caracteristicas slot, so only its first occurrence is
            // reachable through this getter.
            return (Caracteristicas) ((Caracteristicas)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
        }

        public Long getIdDocum()throws InvalidRequest
        {
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
        }

        public Long getOptimistLock()throws InvalidRequest
        {
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
        }

    }

    /**
     * Middle level of the tree: it has no simple fields, only the caracteristica slot, which is
     * read through a count and an index.
     */
    public static class Caracteristicas extends ExchangeStructure
    {
        protected Caracteristicas(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);


            ExchangeStructure[] complexDefinitions = {new ICenBdiCharactAssociationRequest.Caracteristicas.Caracteristica()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }

        private int nInitialComplexDefinition;

        public Caracteristicas()
        {
            this("caracteristicas",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getCaracteristicaCount()throws InvalidRequest
        {
            // getCaracteristica reads the same slot, base plus 0, so n should stay below the value
            // returned here; with a count of 3, n runs 0, 1 and 2.
            return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Caracteristica getCaracteristica(int n)throws InvalidRequest
        {
            return (Caracteristica) ((Caracteristica)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n));
        }

        public static class Caracteristica extends ExchangeStructure
        {
            protected Caracteristica(String strName, boolean bRepeatable, boolean bMandatory)
            {
                // As elsewhere in this file, repeatable and mandatory are passed to the superclass
                // in swapped order.
                super(strName,bMandatory,bRepeatable);
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_caract","Id de la entidad"),
                        new ExchangeVariable_String("valor","Valor de la característica")
                };
                // id_caract sits at position 0 and valor at position 1, matching the offsets used
                // by getIdCaract and getValor.
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

            }

            private int nInitialSimpleDefinition;

            public Caracteristica()
            {
                // Unlike the other structures in this file, it passes false as bRepeatable and
                // true as bMandatory to its protected constructor.
                this("caracteristica",false,true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getIdCaract()throws InvalidRequest
            {
                return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }

            public String getValor()throws InvalidRequest
            {
                return (String) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }

        }
    }
}
