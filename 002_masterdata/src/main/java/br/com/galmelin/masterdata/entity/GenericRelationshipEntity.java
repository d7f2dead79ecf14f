/*
 * Base JPA mapping for entities identified by a pair of Long ids rather than a single generated
 * key. Subclasses inherit the embedded Id, whose two values map to ENTITY1_ID and ENTITY2_ID, and
 * the getId/setId pair that fulfils AbstractEntityBasic's generic id contract. Id's equals and
 * hashCode compare both values, so the persistence context can match two key objects that were
 * built separately.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class GenericRelationshipEntity extends AbstractEntityBasic<GenericRelationshipEntity.Id> {

	private static final long serialVersionUID = -397618087329944087L;

	@EmbeddedId
	protected Id id;
    
    @Embeddable
    public static class Id implements Serializable {

		private static final long serialVersionUID = -799673842715758607L;

		/**
		 * Both key columns are not updatable, so changing a pair means writing a new row, not
		 * editing this key in place.
		 */
		@Column(name = "ENTITY1_ID", nullable = false, updatable = false)
        private Long entityId1;
        
        @Column(name = "ENTITY2_ID", nullable = false, updatable = false)
        private Long entityId2;

        /**
         * JPA needs this no-argument constructor to instantiate the key when it loads rows.
         */
        public Id() {
        }

        public Id(final Long entityId1, final Long entityId2) {
			this.entityId1 = entityId1;
			this.entityId2 = entityId2;
		}

		/**
		 * GETTERS / SETTERS
		 */
		public Long getEntityId1() {
			return entityId1;
		}

		public Long getEntityId2() {
			return entityId2;
		}

		public void setEntityId1(Long entityId1) {
			this.entityId1 = entityId1;
		}

		public void setEntityId2(Long entityId2) {
			this.entityId2 = entityId2;
		}

		/**
		 * Mixes both ids with prime 31, a null id counting as 0; for (1, 2): 31*1+1 = 32, then
		 * 31*32+2 = 994.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((entityId1 == null) ? 0 : entityId1.hashCode());
			result = prime * result + ((entityId2 == null) ? 0 : entityId2.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Id other = (Id) obj;
			if (entityId1 == null) {
				if (other.entityId1 != null)
					return false;
			} else if (!entityId1.equals(other.entityId1))
				return false;
			if (entityId2 == null) {
				if (other.entityId2 != null)
					return false;
			} else if (!entityId2.equals(other.entityId2))
				return false;
			return true;
		}
		
    }

	@Override
	public Id getId() {
		return id;
	}

	@Override
	public void setId(Id id) {
		this.id = id;
	}
    
    
}
