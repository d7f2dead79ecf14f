package br.com.galmelin.masterdata.domain.interceptor;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;

import java.util.Set;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.log4j.Logger;

/**
 * Intercetptador responsável por executar as validações dentro do Manager.
 * 
 * 
 */
public class EntityValidatorInterceptor {
    
    private static final Logger LOGGER = Logger.getLogger(EntityValidatorInterceptor.class);
    
    /**
     * Método que intercepta quem está chamando o Manager.
     * 
     * @param ctx
     * @return contexto atual
     * @throws Exception
     */
    @AroundInvoke
    public Object validateBean(final InvocationContext ctx) throws Exception {
        // Every parameter is validated before the call goes ahead. The first invalid one throws,
        // and then the intercepted method never runs.
        Object[] parameters = ctx.getParameters();
        for (Object obj : parameters) {
            this.validate(obj);
        }
        return ctx.proceed();
    }
    
    /**
     * Valida os objetos utilizando o Validation API e disparando uma exceção com as mensagens encontradas
     * 
     * @param obj
     * @throws ManagerException caso a validação encontre erros
     */
    public void validate(final Object obj) throws ManagerException {
        // Under Bean Validation, a null parameter makes validate throw IllegalArgumentException
        // rather than ManagerException.
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        // An empty group array means only the Default group is checked.
        Set<ConstraintViolation<Object>> contraints = validator.validate(obj, new Class<?>[0]);
        StringBuilder sb = new StringBuilder();
        for (ConstraintViolation<Object> constraintViolation : contraints) {
            sb.append(constraintViolation.getMessage().concat(System.getProperty("line.separator")));
        }
        // Each message ends with the line separator, and the same text is both logged and put in
        // the exception.
        if (!contraints.isEmpty()) {
            EntityValidatorInterceptor.LOGGER.info("Erros encontrados durante a validação do bean:".concat(sb.toString()));
            throw new ManagerException("Erros encontrados durante a validação do bean:".concat(sb.toString()));
        }
    }
    
}
