/*
 * Holds the registration data of a person or company as an embeddable value, so its columns are
 * stored in the table of whichever entity embeds it. Bean Validation annotations limit text
 * lengths and formats and require the person type and status. equals and hashCode compare only
 * ucCpfCnpj, so two instances with the same key but different names or emails are equal. toString
 * prints most fields but leaves out justificativa, ucCpfCnpj and isentoIcms.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Contém dados cadastrais básicos. A classe é Embeddable pois será incluida em
 * outra classe e portanto é declarada como Embedded.
 */
@Embeddable public class DadosBasicos implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the class changes in compatible ways.
     */
    private static final long serialVersionUID = -6365646518755869423L;

    @Size(max = 60, message = "O Nome deve ter no máximo 60 caracteres")
    @Column(name = "NOME", length = 60)
    private String nome;

    @Size(max = 60, message = "A Razão Social deve ter no máximo 60 caracteres")
    @Column(name = "RAZAO_SOCIAL", length = 60)
    private String razaoSocial;

    @Size(max = 60, message = "O Nome Fantasia deve ter no máximo 60 caracteres")
    @Column(name = "NOME_FANTASIA", length = 60)
    private String nomeFantasia;
    @Column(name = "CNPJ", length = 14)
    private Long cnpj;
    @Column(name = "CPF", length = 11)
    private Long cpf;
    @Size(max = 14, message = "A Inscrição Estadual deve ter no máximo 14 caracteres")
    @Pattern(regexp = "(ISENTO|\\d{2,14})?", message = "A inscrição deve ser ISENTO, ou ter no máximo 14 dígitos, ou não deve ser prenchida")
    @Column(name = "INSCRICAO_ESTADUAL", length = 14)
    private String inscricaoEstadual;
    @Size(max = 60, message = "O E-mail deve ter no máximo 60 caracteres")
    @Column(name = "EMAIL", length = 60)
    @Pattern(regexp = "([\\w-\\.]+)@((?:[\\w]+\\.)+)([a-zA-Z]{2,4})", message = "O formato do E-mail está incorreto")
    private String email;

    /**
     * Indica se a pessoa é física ou jurídica.
     */
    @NotNull(message = "O Tipo de Pessoa deve ser preenchido")
    @Column(name = "TIPO_PESSOA", length = 10)
    @Enumerated(EnumType.STRING)
    private TipoPessoaEnum tipoDePessoa;
    /**
     * Null is rejected by validation with the message below and, if validation does not run, by
     * the NOT NULL column.
     */
    @NotNull(message = "O Status deve ser preenchido")
    @Column(name = "STATUS", nullable = false, length = 7)
    @Enumerated(EnumType.STRING)
    private StatusEnum status;
    @Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
    @Column(name = "JUSTIFICATIVA", length = 60)
    private String justificativa;

    /**
     * Chave que identifica o registro; usada em equals e hashCode.
     */
    @Column(name = "UC_CPF_CNPJ", length = 29, nullable = false)
    private String ucCpfCnpj;
    
    /**
     * A primitive boolean defaults to false and can never be null, which matches the non-null
     * column.
     */
    @Column(name = "ISENTO_ICMS", nullable = false)
    private boolean isentoIcms; 

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }

    public Long getCpf() {
        return cpf;
    }

    public void setCpf(Long cpf) {
        this.cpf = cpf;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public TipoPessoaEnum getTipoDePessoa() {
        return tipoDePessoa;
    }

    public void setTipoDePessoa(TipoPessoaEnum tipoDePessoa) {
        this.tipoDePessoa = tipoDePessoa;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getUcCpfCnpj() {
        return ucCpfCnpj;
    }

    public void setUcCpfCnpj(String ucCpfCnpj) {
        this.ucCpfCnpj = ucCpfCnpj;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public boolean isIsentoIcms() {
        return isentoIcms;
    }

    public void setIsentoIcms(boolean isentoIcms) {
        this.isentoIcms = isentoIcms;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DadosBasicos [nome=");
        sb.append(nome);
        sb.append(", razaoSocial=");
        sb.append(razaoSocial);
        sb.append(", nomeFantasia=");
        sb.append(nomeFantasia);
        sb.append(", cnpj=");
        sb.append(cnpj);
        sb.append(", cpf=");
        sb.append(cpf);
        sb.append(", inscricaoEstadual=");
        sb.append(inscricaoEstadual);
        sb.append(", email=");
        sb.append(email);
        sb.append(", tipoDePessoa=");
        sb.append(tipoDePessoa);
        sb.append(", status=");
        sb.append(status);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the equality key is hashed, which keeps this consistent with equals. A null key
        // gives 31 * 1 + 0 = 31.
        result = prime * result + ((ucCpfCnpj == null) ? 0 : ucCpfCnpj.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means an instance of a subclass never equals a DadosBasicos.
        if (getClass() != obj.getClass())
            return false;
        DadosBasicos other = (DadosBasicos) obj;
        // Two instances whose keys are both null count as equal.
        if (ucCpfCnpj == null) {
            if (other.ucCpfCnpj != null)
                return false;
        } else if (!ucCpfCnpj.equals(other.ucCpfCnpj))
            return false;
        return true;
    }

}
