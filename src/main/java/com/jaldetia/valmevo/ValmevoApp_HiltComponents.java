/*
 * Sets up the Dagger component tree Hilt uses for this app: a @Singleton root, SingletonC, with
 * scoped subcomponents for services, retained activity state, activities, ViewModels, fragments
 * and views. Each parent-child link is made by a nested builder module: the parent installs the
 * module whose subcomponents attribute names the child, and its @Binds exposes the child's Builder
 * as Hilt's builder type. The tree runs SingletonC to ServiceC and ActivityRetainedC,
 * ActivityRetainedC to ViewModelC and ActivityC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Injector and entry-point interfaces on each component are how app classes
 * and Hilt managers reach it.
 */
package com.jaldetia.valmevo;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.jaldetia.valmevo.ble.core.BaseBleService_GeneratedInjector;
import com.jaldetia.valmevo.ble.core.BaseRoutineActivity_GeneratedInjector;
import com.jaldetia.valmevo.ble.core.BaseScannerService_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.HxService_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.NormatecEliteService_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.NormatecGoService_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.NtService_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.PowerBasedDeviceService_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.Venom2Service_GeneratedInjector;
import com.jaldetia.valmevo.ble.device_service.VenomGoService_GeneratedInjector;
import com.jaldetia.valmevo.common.notification.NotificationBroadcastReceiver_GeneratedInjector;
import com.jaldetia.valmevo.common.notification.NotificationWorker_HiltModule;
import com.jaldetia.valmevo.common.receiver.ValmevoBroadcastReceiver_GeneratedInjector;
import com.jaldetia.valmevo.common.sync_worker.SyncUserDeviceGroupIdsWorker_HiltModule;
import com.jaldetia.valmevo.common.sync_worker.SyncUserDeviceIdsWorker_HiltModule;
import com.jaldetia.valmevo.common.sync_worker.SyncWorker_HiltModule;
import com.jaldetia.valmevo.di.BleServiceLibModule;
import com.jaldetia.valmevo.di.BleViewModelLibModule;
import com.jaldetia.valmevo.di.DatabaseModule;
import com.jaldetia.valmevo.di.DispatchersModule;
import com.jaldetia.valmevo.di.NetworkModule;
import com.jaldetia.valmevo.di.UtilsModule;
import com.jaldetia.valmevo.network.ValmevoFirebaseMessagingService_GeneratedInjector;
import com.jaldetia.valmevo.ui.main.MainActivity;
import com.jaldetia.valmevo.ui.main.MainActivity_GeneratedInjector;
import com.jaldetia.valmevo.ui.main.MainViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.discover.DiscoverViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.education.EducationViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedHealthVideoViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedProVideoViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.home.HomeViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.profile.ProfileViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.profile.edit_profile.ChangePasswordViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.profile.edit_profile.EditProfileViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.profile.notification_settings.NotificationSettingsViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.profile.paired_devices.PairedDevicesViewModel_HiltModules;
import com.jaldetia.valmevo.ui.main.routines_list.RoutinesListViewModel_HiltModules;
import com.jaldetia.valmevo.ui.notifications.RoutineItemActivity_GeneratedInjector;
import com.jaldetia.valmevo.ui.notifications.RoutineItemViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew_GeneratedInjector;
import com.jaldetia.valmevo.ui.onboarding_new.EntryViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.AccountSettingsViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.entry.EntryScreenViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.facebook_auth.FacebookViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.intro.IntroViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.unverified_account.UnverifiedAccountViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_new.welcome.WelcomeViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.create_profile.CreateProfileViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.forgot_password.ForgotPasswordViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.logIn.LogInViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.reset_password.ResetPasswordViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent.ResetPasswordSentViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.GarminAuthViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.StravaAuthViewModel_HiltModules;
import com.jaldetia.valmevo.ui.onboarding_screens.sign_up.SignUpViewModel_HiltModules;
import com.jaldetia.valmevo.ui.routines.legacy_routines.RoutinesLegacyActivity_GeneratedInjector;
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components; it holds no fields and nothing
 * in it is instantiated directly.
 */
public final class ValmevoApp_HiltComponents {
  /**
   * Private so the holder itself can never be created; every member is a static nested class or an
   * interface.
   */
  private ValmevoApp_HiltComponents() {
  }

  /**
   * Installed by SingletonC. Naming ServiceC in subcomponents is what makes ServiceC a child of
   * the root, so ServiceC.Builder becomes injectable there and every root binding is visible to
   * services.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * ServiceC.Builder extends ServiceComponentBuilder, so this is a plain upcast with no provider
     * body. It satisfies the ServiceComponentBuilderEntryPoint that SingletonC implements; without
     * it the root graph has no ServiceComponentBuilder binding and Dagger rejects the graph.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by SingletonC, placing ActivityRetainedC directly under the root beside ServiceC;
   * the two are siblings, so neither sees the other's bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Answers the ActivityRetainedComponentBuilder request made through the builder entry point
     * SingletonC implements, again as an upcast from ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than the root, so each ActivityC is built under a
   * retained component and inherits its bindings, such as the saved-state and lifecycle modules
   * installed there.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Satisfies ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements; the builder is only reachable from a retained component, not
     * from SingletonC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC under the same
   * retained component, not its child; a ViewModel's graph therefore never sees activity-scoped
   * bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * A child component inherits its parent's bindings, so ActivityC can also request this
     * ViewModelComponentBuilder even though the module sits in ActivityRetainedC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, making ViewC a direct child of the activity component with no fragment
   * in between.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Satisfies ViewComponentManager.ViewComponentBuilderEntryPoint, which ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each FragmentC inherits activity, retained and singleton bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Satisfies FragmentComponentManager.FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by FragmentC, so ViewWithFragmentC sits two levels below ActivityC and, unlike
   * ViewC, can see fragment-scoped bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Satisfies the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          DispatchersModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          NotificationWorker_HiltModule.class,
          SyncUserDeviceGroupIdsWorker_HiltModule.class,
          SyncUserDeviceIdsWorker_HiltModule.class,
          SyncWorker_HiltModule.class,
          UtilsModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ValmevoApp_GeneratedInjector,
      NotificationBroadcastReceiver_GeneratedInjector,
      ValmevoBroadcastReceiver_GeneratedInjector,
      MainActivity.ViewModelFactoryProvider,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          BleServiceLibModule.class
      }
  )
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements BaseBleService_GeneratedInjector,
      BaseScannerService_GeneratedInjector,
      HxService_GeneratedInjector,
      NormatecEliteService_GeneratedInjector,
      NormatecGoService_GeneratedInjector,
      NtService_GeneratedInjector,
      PowerBasedDeviceService_GeneratedInjector,
      Venom2Service_GeneratedInjector,
      VenomGoService_GeneratedInjector,
      ValmevoFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    // Dagger implements this builder; the @Binds in ServiceCBuilderModule exposes it under Hilt's
    // ServiceComponentBuilder type.
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ViewModelCBuilderModule.class,
          AccountSettingsViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CreateProfileViewModel_HiltModules.KeyModule.class,
          DiscoverViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EducationViewModel_HiltModules.KeyModule.class,
          EntryScreenViewModel_HiltModules.KeyModule.class,
          EntryViewModel_HiltModules.KeyModule.class,
          FacebookViewModel_HiltModules.KeyModule.class,
          FeaturedHealthVideoViewModel_HiltModules.KeyModule.class,
          FeaturedProVideoViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GarminAuthViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IntroViewModel_HiltModules.KeyModule.class,
          LogInViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NotificationSettingsViewModel_HiltModules.KeyModule.class,
          PairedDevicesViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ResetPasswordSentViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          RoutineItemViewModel_HiltModules.KeyModule.class,
          RoutinesListViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          StravaAuthViewModel_HiltModules.KeyModule.class,
          UnverifiedAccountViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to Hilt's ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which
    // the root installs.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The ViewModel factory entry points here route ViewModel creation through
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements BaseRoutineActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RoutineItemActivity_GeneratedInjector,
      EntryActivityNew_GeneratedInjector,
      RoutinesLegacyActivity_GeneratedInjector,
      RoutinesRemoteActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound by ActivityCBuilderModule in the retained parent; @ActivityScoped bindings get one
    // instance per ActivityC, shared with its fragments and views.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountSettingsViewModel_HiltModules.BindsModule.class,
          BleViewModelLibModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CreateProfileViewModel_HiltModules.BindsModule.class,
          DiscoverViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EducationViewModel_HiltModules.BindsModule.class,
          EntryScreenViewModel_HiltModules.BindsModule.class,
          EntryViewModel_HiltModules.BindsModule.class,
          FacebookViewModel_HiltModules.BindsModule.class,
          FeaturedHealthVideoViewModel_HiltModules.BindsModule.class,
          FeaturedProVideoViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GarminAuthViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IntroViewModel_HiltModules.BindsModule.class,
          LogInViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NotificationSettingsViewModel_HiltModules.BindsModule.class,
          PairedDevicesViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ResetPasswordSentViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          RoutineItemViewModel_HiltModules.BindsModule.class,
          RoutinesListViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          StravaAuthViewModel_HiltModules.BindsModule.class,
          UnverifiedAccountViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached through the ViewModelComponentBuilder binding in ViewModelCBuilderModule, which
    // ActivityRetainedC installs.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule, installed in ActivityC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Its single module only links the ViewWithFragmentC child, so any fragment dependency must come
   * from an ancestor. DefaultViewModelFactories.FragmentEntryPoint mirrors the ActivityEntryPoint
   * on ActivityC, giving fragments their own default ViewModel factory path.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, installed in ActivityC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Like ViewC it has no modules, but its parent is FragmentC, so it inherits fragment-scoped
   * bindings that a ViewC cannot see.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule, installed only
     * in FragmentC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
