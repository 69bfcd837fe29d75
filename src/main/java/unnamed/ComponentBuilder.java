/*
 * Builds a RuntimeComponent from the context set on the builder by wiring a graph of factories,
 * where each provider is handed to the factories that depend on it. The executor, scheduler,
 * config, reporter and service providers are wrapped with CachedProviders.of. The context and
 * storage providers are stored unwrapped. The final service provider combines the backend, globals
 * and uploader factories, which all draw on the same executor, scheduler, work-scheduler and
 * reporter providers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentBuilder {
    public Context context;

    /**
     * Step order matters: each factory receives providers assigned on earlier lines, so
     * contextProvider must be set before the scheduler, storage and config factories read it.
     */
    public RuntimeComponent build() {
        Context context = this.context;
        if (context != null) {
            RuntimeComponent component = new RuntimeComponent();
            component.executorProvider = CachedProviders.of(ExecutorFactory.Holder.INSTANCE);
            ProviderFactory providerFactory = new ProviderFactory(context, 2);
            component.contextProvider = providerFactory;
            component.schedulerProvider = CachedProviders.of(new SchedulerFactory(providerFactory, new ProviderFactory(providerFactory, 0)));
            ProviderFactory contextProvider = component.contextProvider;
            component.storageProvider = new StorageFactory(contextProvider);
            ValueProvider configProvider = component.configProvider = CachedProviders.of(new ProviderFactory(contextProvider, 1));
            ValueProvider reporterProvider = CachedProviders.of(new ReporterFactory(component.storageProvider, configProvider));
            component.reporterProvider = reporterProvider;
            TimeFactory timeFactory = new TimeFactory();
            ProviderFactory contextProvider2 = component.contextProvider;
            WorkSchedulerFactory workSchedulerFactory = new WorkSchedulerFactory(contextProvider2, reporterProvider, timeFactory);
            ValueProvider<Executor> executorProvider = component.executorProvider;
            ValueProvider schedulerProvider = component.schedulerProvider;
            // The same reporterProvider object fills two slots here and three in GlobalsFactory,
            // so all of those slots receive one provider.
            BackendFactory backendFactory = new BackendFactory(executorProvider, schedulerProvider, workSchedulerFactory, reporterProvider, reporterProvider);
            GlobalsFactory globalsFactory = new GlobalsFactory(contextProvider2, schedulerProvider, reporterProvider, workSchedulerFactory, executorProvider, reporterProvider, reporterProvider);
            UploaderFactory uploaderFactory = new UploaderFactory(executorProvider, reporterProvider, workSchedulerFactory, reporterProvider);
            component.serviceProvider = CachedProviders.of(new ServiceFactory(backendFactory, globalsFactory, uploaderFactory));
            return component;
        }
        // Reached only when context was never set; the message starts with Context's canonical
        // class name.
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }
}
