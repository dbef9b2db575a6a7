/*
 * Registers app-wide objects with Hilt: the two interstitial ad holders, the repository and the
 * preferences helper. Each provider is @Singleton in SingletonComponent, so Hilt calls it at most
 * once per process. Every injection site then shares that instance, and any state kept inside
 * these objects is shared across activities.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di

import android.content.Context

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.Interstitials
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.SplashInterstitial
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.Repository
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.PrefDbHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DiModule {

    @Provides
    @Singleton
    fun provideInterstitialInstance(): Interstitials {
        return Interstitials()
    }
    @Provides
    @Singleton
    fun provideSplashInterstitialInstance(): SplashInterstitial {
        return SplashInterstitial()
    }

    /**
     * Repository and PrefDbHelper receive the application context, which stays valid for the whole
     * process.
     */
    @Provides
    @Singleton
    fun provideRepositoryInstance(@ApplicationContext context: Context): Repository {
        return Repository(context)
    }

    @Provides
    @Singleton
    fun providePrefHelper(@ApplicationContext c: Context): PrefDbHelper {
        return PrefDbHelper(c)
    }

}
