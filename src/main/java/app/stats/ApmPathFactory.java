/*
 * Service factory whose create returns whatever ApmContext.pathService holds at call time; the
 * stored provider is not consulted.
 */
package app.stats;

import reader.task.ApmContext;
import service.ServiceFactory;

public class ApmPathFactory implements ServiceFactory {

    public final InfoProvider provider;

    public ApmPathFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        return ApmContext.pathService;
    }
}
